/*
 * Zero-argument factory that returns a HomeUiState holding a prefixed tracking id. The variant
 * picks the prefix, and the tracker's pendingId is read at call time rather than at construction.
 * Variants 0 through 4 each have their own prefix, and any other value falls through to the
 * item-details prefix. For example, variant 3 joins "top-level-menu-mobile-" with the current
 * pendingId.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;

public final class TrackingIdFactory implements Function0 {
    public final int variant;
    public final AdobeAnalyticsTracker tracker;

    public TrackingIdFactory(AdobeAnalyticsTracker adobeAnalyticsTracker, int i) {
        this.variant = i;
        this.tracker = adobeAnalyticsTracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AdobeAnalyticsTracker adobeAnalyticsTracker = this.tracker;
        switch (this.variant) {
            case 0:
                return new HomeUiState(StringHelper.prefixed("mobile-announcement-", adobeAnalyticsTracker.pendingId));
            case 1:
                return new HomeUiState(StringHelper.prefixed("mobile-background-banner-", adobeAnalyticsTracker.pendingId));
            case 2:
                return new HomeUiState(StringHelper.prefixed("mb-protein-order-mobile-", adobeAnalyticsTracker.pendingId));
            case 3:
                return new HomeUiState(StringHelper.prefixed("top-level-menu-mobile-", adobeAnalyticsTracker.pendingId));
            case 4:
                return new HomeUiState(StringHelper.prefixed("cart-upsell-title-app-", adobeAnalyticsTracker.pendingId));
            // Covers variant 5 and every value outside 0 to 4, including negative ones.
            default:
                return new HomeUiState(StringHelper.prefixed("mb-item-details-mobile-", adobeAnalyticsTracker.pendingId));
        }
    }
}

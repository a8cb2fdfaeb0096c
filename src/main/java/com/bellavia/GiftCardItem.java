/*
 * List row model for the gift-card footer. Its view type is one fixed layout resource, and its
 * payload, equality, hash and text all come from the single balance-unavailable flag.
 */
package com.bellavia;

import com.bellavia.ordering.R;

public final class GiftCardItem implements ViewType {
    public final boolean isGiftCardBalanceUnavailable;
    public GiftCardItem(boolean isUnavailable) {
        this.isGiftCardBalanceUnavailable = isUnavailable;
    }

    @Override
    public int getViewType() {
        return R.layout.row_payment_methods_gift_cards_footer;
    }


    @Override
    public Object getPayload() {
        // Autoboxes the flag, so callers receive Boolean.TRUE or Boolean.FALSE as the payload.
        return this.isGiftCardBalanceUnavailable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GiftCardItem)) {
            return false;
        } else {
            GiftCardItem other = (GiftCardItem)o;
            return this.isGiftCardBalanceUnavailable == other.isGiftCardBalanceUnavailable;
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isGiftCardBalanceUnavailable);
    }

    @Override
    public String toString() {
        // The printed name is GiftCardPaymentMethodsFooter rather than the class name.
        return "GiftCardPaymentMethodsFooter(isGiftCardBalanceUnavailable=" + this.isGiftCardBalanceUnavailable + ")";


    }
}

package com.bellavia;

import kotlin.collections.CollectionsKt;

/**
 * The user added or removed a payment method ("ChangePaymentMethod.*" events, sent to Adobe only).
 */
public abstract class PaymentMethodEvent extends AnalyticsEvent4 {
    public PaymentMethodEvent(String name) {
        super(name, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}

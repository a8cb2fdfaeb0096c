/*
 * Stand-in for the Google Pay API (com.google.android.gms:play-services-wallet), which no registry here serves. Not part of the app.
 * The outcome of a payment sheet: the tokenized card. It travels in the result Intent under the
 * extra EXTRA_PAYMENT_DATA.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {

    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final PaymentMethodToken paymentMethodToken;
    private final CardInfo cardInfo = new CardInfo();

    PaymentData(String token) {
        this.paymentMethodToken = new PaymentMethodToken(token);
    }

    /** The payment data of a result Intent, or null when it carries none. */
    public static PaymentData getFromIntent(Intent data) {
        String token = data == null ? null : data.getStringExtra(EXTRA_PAYMENT_DATA);
        return token == null ? null : new PaymentData(token);
    }

    void putIntoIntent(Intent data) {
        data.putExtra(EXTRA_PAYMENT_DATA, paymentMethodToken.getToken());
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }
}

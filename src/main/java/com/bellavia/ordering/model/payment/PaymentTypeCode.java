/*
 * Payment type codes with fixed integer values 1, 2, 4 and 7; use getValue rather than ordinal,
 * since the values are not consecutive.
 */
package com.bellavia.ordering.model.payment;

public enum PaymentTypeCode {
    WALLET_GIFT_CARD(1),
    WALLET_CREDIT_DEBIT_CARD(2),
    ONE_TIME_CREDIT_DEBIT_CARD(4),
    GOOGLE_PAY(7);

    private int value;

    private PaymentTypeCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}

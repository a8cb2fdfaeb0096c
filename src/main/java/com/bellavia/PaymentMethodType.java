/*
 * Enumerates payment methods, each with a numeric value and display text read through getters, and
 * builds an entries list and a companion during class initialization.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentMethodType {
    /**
     * The values are not contiguous, since 3 is absent, and two constants share the text Credit
     * Card, so the text alone does not identify a constant.
     */
    WALLET_GIFT_CARD(1, "Gift Card"),
    WALLET_CREDIT_DEBIT_CARD(2, "Credit Card"),
    ONE_TIME_CREDIT_DEBIT_CARD(4, "Credit Card"),
    APPLE_PAY(5, "Apple Pay"),
    ANDROID_PAY(6, "Android Pay"),
    GOOGLE_PAY(7, "Google Pay");

    private static final EnumEntries $ENTRIES;

    public static final PaymentMethodCompanion Companion;

    private final String text;
    private final int value;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        Companion = new PaymentMethodCompanion();
    }

    PaymentMethodType(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public static EnumEntries<PaymentMethodType> getEntries() {
        return $ENTRIES;
    }

    public final String getText() {
        return this.text;
    }

    public final int getValue() {
        return this.value;
    }
}

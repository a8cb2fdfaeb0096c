/*
 * Builds two tables, indexed by enum ordinal, that turn CardType constants and ErrorCode constants
 * into small case numbers starting at 1. Code that switches over either enum can index the array
 * with ordinal() and branch on a stable number. Any constant not listed keeps the value 0, which
 * no listed constant uses.
 */
package com.bellavia;

import com.bellavia.domain.enums.CardType;

public abstract class PaymentErrorMap {
    public static final int[] $SwitchMap$com$chipotle$domain$enums$CardType;
    public static final int[] $SwitchMap$com$chipotle$CheckoutError;

    static {
        // Sized by the enum's constant count at runtime, so every ordinal is a valid index even
        // when constants are added or reordered.
        int[] cardTypes = new int[CardType.values().length];
        // Each assignment has its own try, so a constant absent at runtime raises NoSuchFieldError
        // for that entry only and the rest of the table still fills.
        try {
            // GOOGLE_PAY gets case 1 wherever it sits in the enum, so a reordering of CardType
            // does not change the mapping.
            cardTypes[CardType.GOOGLE_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.GIFT_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.CREDIT_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.ONE_TIME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.FAILURE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$domain$enums$CardType = cardTypes;
        // The eighteen listed error codes receive 1 through 18 in listing order; for example,
        // ORDER_IS_CLOSED maps to 2 regardless of its ordinal.
        int[] errors = new int[ErrorCode.values().length];
        try {
            errors[ErrorCode.PAYMENT_UNSUCCESSFUL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.ORDER_IS_CLOSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.DELIVERY_CANCELLATION_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.PAYMENT_METHOD_NOT_APPROVED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.PURCHASE_NOT_APPROVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.SEON_FINGERPRINT_NOT_ESTABLISHED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.PHONE_NUMBER_NOT_SUPPORTED_DELIVERY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.SUPPLIED_PAYMENT_AMOUNT_INVALID.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.INSUFFICIENT_GIFT_CARD_BALANCE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.MENU_UNAVAILABLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.ONLINE_ORDERS_UNAVAILABLE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.ORDER_NOT_SUBMITTED_PAYMENT_COLLECTED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.PICKUP_TIME_NOT_AVAILABLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.DELIVERY_MINIMUM_NOT_MET.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.DELIVERY_UNAVAILABLE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.DELIVERY_TIP_CANNOT_EXCEED_250.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.UNABLE_TO_VALIDATE_GIFT_CARD_BALANCE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            errors[ErrorCode.CREW_TIPPING_NOT_AVAILABLE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$CheckoutError = errors;
    }
}

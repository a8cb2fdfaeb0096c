/*
 * Builds two lookups from enum ordinal to case number, one for CardType and one for
 * CreditCardType, filled once when the class loads. Entries count up from 1 in the order listed,
 * and constants not listed stay 0. Each assignment has its own NoSuchFieldError catch, so a
 * constant missing at run time leaves its slot at 0 without stopping the rest.
 */
package com.bellavia;

import com.bellavia.domain.enums.CardType;
import com.bellavia.domain.enums.CreditCardType;

public abstract class CardTypeMapping {
    public static final int[] $SwitchMap$com$chipotle$domain$enums$CardType;
    public static final int[] $SwitchMap$com$chipotle$domain$enums$CreditCardType;

    static {
        // Sized from values(), so every ordinal of the loaded enum has a slot; if GIFT_CARD had
        // ordinal 5, cardTypes[5] would become 3.
        int[] cardTypes = new int[CardType.values().length];
        try {
            cardTypes[CardType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.ONE_TIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.GIFT_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.GOOGLE_PAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.PAYPAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.VENMO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cardTypes[CardType.ADD_PAYMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$domain$enums$CardType = cardTypes;
        // Same scheme for the four credit card brands, from AMEX 1 through VISA 4.
        int[] creditCardTypes = new int[CreditCardType.values().length];
        try {
            creditCardTypes[CreditCardType.AMEX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            creditCardTypes[CreditCardType.MASTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            creditCardTypes[CreditCardType.DISCOVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            creditCardTypes[CreditCardType.VISA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$domain$enums$CreditCardType = creditCardTypes;
    }
}

/*
 * Maps ten promo-related ErrorCode constants to case numbers 1 through 10 for switch statements
 * over that enum. Entries are written into a local array, which is assigned to the static field
 * only after every entry is set.
 */
package com.bellavia;

public abstract class PromoFailureSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$BasePromoErrors;

    static {
        // The length follows the enum at runtime; codes not listed here, or listed codes that are
        // missing at runtime because NoSuchFieldError is caught and ignored, keep slot 0 and reach
        // a switch's default branch.
        int[] iArr = new int[ErrorCode.values().length];
        try {
            iArr[ErrorCode.PROMO_CODE_DELIVERY_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ErrorCode.PROMO_CODE_PICKUP_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ErrorCode.PROMO_ONLY_AVAILABLE_AT_DATETIME.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ErrorCode.MAXIMUM_PROMO_APPLIED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ErrorCode.MAXIMUM_DISCOUNT_LIMIT_REACHED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ErrorCode.MAXIMUM_REWARDS_APPLIED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[ErrorCode.MAXIMUM_REDEMPTION_LIMIT_REACHED.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[ErrorCode.PROMO_NOT_REWARDS_MEMBER.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[ErrorCode.PROMO_NOT_VALID_AT_LOCATION.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[ErrorCode.PROMO_MIN_PURCHASE_NOT_MET.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        // Because this assignment comes last, the field never refers to a partly filled table.
        $SwitchMap$com$chipotle$BasePromoErrors = iArr;
    }
}

/*
 * Builds a lookup table from ErrorCode ordinals to case numbers: NOT_FOUND maps to 1,
 * GROUP_ORDER_ID_IS_REQUIRED maps to 2, and every other ordinal stays 0.
 */
package com.bellavia;

public abstract class ErrorCodeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$GroupOrderError;

    static {
        int[] iArr = new int[ErrorCode.values().length];
        // If a constant is absent at run time, reading it throws NoSuchFieldError; catching that
        // leaves its slot at 0.
        try {
            iArr[ErrorCode.NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ErrorCode.GROUP_ORDER_ID_IS_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$chipotle$GroupOrderError = iArr;
    }
}

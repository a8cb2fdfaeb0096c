/*
 * Maps two order error codes, not found and missing group order id, to switch case numbers 1 and
 * 2; all other codes stay 0.
 */
package com.bellavia;

public abstract class OrderErrorSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$OrderErrorCode;

    static {
        int[] is = new int[ErrorCode.values().length];
        try {
            is[ErrorCode.NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorCode.GROUP_ORDER_ID_IS_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$OrderErrorCode = is;
    }
}

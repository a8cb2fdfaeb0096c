package com.bellavia;

/**
 * maps enum ordinals to dense case numbers for switch statements; ordinals not listed stay 0
 */
public abstract class OrderErrorSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$OrderErrorCode;

    static {
        int[] is = new int[OrderErrorCode.values().length];
        try {
            is[OrderErrorCode.NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OrderErrorCode.GROUP_ORDER_ID_IS_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$OrderErrorCode = is;
    }
}

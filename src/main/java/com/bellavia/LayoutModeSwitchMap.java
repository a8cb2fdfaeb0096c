package com.bellavia;

/**
 * Maps ChainStyle ordinals to case numbers 1 to 3. Constants missing at run time are skipped and
 * stay 0.
 */
public abstract class LayoutModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ChainStyle = new int[ChainStyle.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$ChainStyle[ChainStyle.SPREAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ChainStyle[ChainStyle.SPREAD_INSIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ChainStyle[ChainStyle.PACKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

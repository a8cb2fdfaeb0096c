/*
 * Maps each MatchMode ordinal to a case number: ANY to 1, LAST_SET to 2 and every other constant
 * to 0. A constant that is missing at run time is skipped through NoSuchFieldError.
 */
package com.bellavia;

public abstract class MatchModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$MatchMode;

    static {
        int[] ordinals = new int[MatchMode.values().length];
        try {
            ordinals[MatchMode.ANY.ordinal()] = 1;
        }
        catch(NoSuchFieldError unused) {
        }
        try {
            ordinals[MatchMode.LAST_SET.ordinal()] = 2;
        }
        catch(NoSuchFieldError unused) {
        }
        $SwitchMap$com$chipotle$MatchMode = ordinals;
    }
}

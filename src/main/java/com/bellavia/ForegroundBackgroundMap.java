/*
 * Switch table mapping AppForegroundState ordinals to case numbers: BACKGROUND becomes 1,
 * FOREGROUND becomes 2, and others stay 0. The array is sized from values() at class load, and
 * each assignment tolerates a constant missing at runtime.
 */
package com.bellavia;

public abstract class ForegroundBackgroundMap {
    public static final int[] $SwitchMap$com$chipotle$AppVisibility = new int[AppForegroundState.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$AppVisibility[AppForegroundState.BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$AppVisibility[AppForegroundState.FOREGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

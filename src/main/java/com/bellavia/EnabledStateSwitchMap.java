package com.bellavia;

public abstract class EnabledStateSwitchMap {
    /**
     * Maps ComponentState ordinals to case numbers 1 to 3. Each entry is guarded, so a constant
     * that is missing at runtime leaves 0.
     */
    public static final int[] $SwitchMap$com$chipotle$ComponentState = new int[ComponentState.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$ComponentState[ComponentState.ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ComponentState[ComponentState.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ComponentState[ComponentState.DESTROYED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

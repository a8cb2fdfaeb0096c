package com.bellavia;

public abstract class PlatformSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$Platform;

    static {
        // Indexed by ordinal: ANDROID maps to 1, AMAZON to 2, and any other constant to 0.
        int[] ordinals = new int[Platform.values().length];
        // A missing constant leaves its slot at 0 instead of failing class initialization.
        try {
            ordinals[Platform.ANDROID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Platform.AMAZON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$Platform = ordinals;
    }
}

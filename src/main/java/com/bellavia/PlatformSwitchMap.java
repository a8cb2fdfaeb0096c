package com.bellavia;

public abstract class PlatformSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$Platform;

    static {
        // Indexed by ordinal. Values 1 and 2 are the switch case labels, and 0 means no case.
        // Indexed by ordinal: ANDROID maps to 1, AMAZON to 2, and any other constant to 0.
        int[] map = new int[DevicePlatform.values().length];
        // Each constant may be absent at runtime, so a missing one is skipped.
        // A missing constant leaves its slot at 0 instead of failing class initialization.
        try {
            map[DevicePlatform.ANDROID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DevicePlatform.AMAZON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$Platform = map;
    }
}

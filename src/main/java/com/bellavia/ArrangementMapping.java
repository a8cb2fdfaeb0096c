package com.bellavia;

public abstract class ArrangementMapping {
    /**
     * Array sized from the runtime enum; unlisted constants keep 0.
     */
    public static final int[] $SwitchMap$com$chipotle$ChainMode = new int[ChainMode.values().length];

    static {
        // Each entry is caught on its own so a missing constant leaves its slot 0.
        try {
            $SwitchMap$com$chipotle$ChainMode[ChainMode.SPREAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ChainMode[ChainMode.SPREAD_INSIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ChainMode[ChainMode.PACKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

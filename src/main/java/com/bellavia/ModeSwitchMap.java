package com.bellavia;

public abstract class ModeSwitchMap {
    /**
     * Maps each PathMergeMode ordinal to a case number from 1 to 5. Entries never set stay 0.
     */
    public static final int[] $SwitchMap$com$chipotle$PathMergeMode = new int[PathMergeMode.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at runtime leaves only its
        // entry 0. Class initialization still succeeds.
        try {
            $SwitchMap$com$chipotle$PathMergeMode[PathMergeMode.MERGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$PathMergeMode[PathMergeMode.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$PathMergeMode[PathMergeMode.SUBTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$PathMergeMode[PathMergeMode.INTERSECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$PathMergeMode[PathMergeMode.EXCLUDE_INTERSECTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

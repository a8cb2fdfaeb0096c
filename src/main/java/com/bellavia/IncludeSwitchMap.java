package com.bellavia;

public abstract class IncludeSwitchMap {
    /**
     * The array is indexed by enum ordinal. The entries 1 to 6 are case labels for a switch, and 0
     * means the constant is unknown.
     */
    public static final int[] $SwitchMap$com$chipotle$InclusionType = new int[InclusionType.values().length];

    static {
        // Each NoSuchFieldError is caught so that a constant missing at runtime leaves its slot at
        // 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$chipotle$InclusionType[InclusionType.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[InclusionType.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[InclusionType.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[InclusionType.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[InclusionType.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[InclusionType.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

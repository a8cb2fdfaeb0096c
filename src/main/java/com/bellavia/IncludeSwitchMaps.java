package com.bellavia;

// Maps enum ordinals to switch case indexes.
public abstract class IncludeSwitchMaps {
    /**
     * Sized from values(), so every ordinal has a slot; unlisted constants stay 0, which falls to
     * a switch's default.
     */
    public static final int[] $SwitchMap$com$chipotle$InclusionRule = new int[InclusionRule.values().length];
    public static final int[] $SwitchMap$com$chipotle$ValueShape;

    static {
        // Each store is guarded so a constant missing at runtime leaves its slot 0 instead of
        // failing class initialization.
        try {
            $SwitchMap$com$chipotle$InclusionRule[InclusionRule.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[InclusionRule.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[InclusionRule.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[InclusionRule.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[InclusionRule.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[InclusionRule.USE_DEFAULTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // ValueShape is mapped the same way; only three shapes get case indexes.
        $SwitchMap$com$chipotle$ValueShape = new int[ValueShape.values().length];
        try {
            $SwitchMap$com$chipotle$ValueShape[ValueShape.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ValueShape[ValueShape.OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ValueShape[ValueShape.ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

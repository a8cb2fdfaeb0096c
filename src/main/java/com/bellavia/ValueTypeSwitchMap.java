package com.bellavia;

public abstract class ValueTypeSwitchMap {

    /**
     * Maps enum ordinals to switch case numbers; unlisted constants stay 0.
     */
    public static final int[] $SwitchMap$com$chipotle$ValueType = new int[ValueType.values().length];

    static {
        // Each entry is guarded so a constant absent at run time leaves its slot 0 instead of
        // failing class loading.
        try {
            $SwitchMap$com$chipotle$ValueType[ValueType.EmptyArray.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ValueType[ValueType.Float.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ValueType[ValueType.Integer.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

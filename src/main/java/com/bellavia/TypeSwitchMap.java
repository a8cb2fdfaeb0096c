package com.bellavia;

public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$SelectionMode = new int[SelectionMode.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$SelectionMode[SelectionMode.BY_SET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$SelectionMode[SelectionMode.BY_NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$SelectionMode[SelectionMode.BY_PREFIX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

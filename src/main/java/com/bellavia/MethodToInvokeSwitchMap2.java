/*
 * Lookup table from MessageMethod ordinals to fixed labels 1 to 7, so code can switch on stable
 * numbers whatever order the enum's constants have.
 */
package com.bellavia;

public abstract class MethodToInvokeSwitchMap2 {
    /**
     * Sized to the number of MessageMethod constants. Any constant not set below keeps 0, which
     * matches none of the labels 1 to 7.
     */
    public static final int[] $SwitchMap$com$chipotle$MessageMethod = new int[MessageMethod.values().length];

    static {
        // Each entry is guarded separately: if a constant does not exist at run time, the
        // NoSuchFieldError is swallowed and only that entry stays 0.
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}

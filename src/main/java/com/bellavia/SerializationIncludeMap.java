package com.bellavia;

/**
 * A switch over IncludeRule reads its case label from this table; any slot left unset stays 0,
 * which matches no case.
 */
public abstract class SerializationIncludeMap {
    // Maps each IncludeRule constant to its switch case label
    public static final int[] $SwitchMap$com$chipotle$IncludeRule = new int[IncludeRule.values().length];

    static {
        try {
            // NoSuchFieldError is caught so a constant missing at run time leaves its slot at 0
            // instead of failing class initialization.
            $SwitchMap$com$chipotle$IncludeRule[IncludeRule.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[IncludeRule.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[IncludeRule.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[IncludeRule.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[IncludeRule.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[IncludeRule.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

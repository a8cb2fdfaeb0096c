package com.bellavia;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A switch over JsonInclude.Include reads its case label from this table; any slot left unset stays 0,
 * which matches no case.
 */
public abstract class SerializationIncludeMap {
    // Maps each JsonInclude.Include constant to its switch case label
    public static final int[] $SwitchMap$com$chipotle$IncludeRule = new int[JsonInclude.Include.values().length];

    static {
        try {
            // NoSuchFieldError is caught so a constant missing at run time leaves its slot at 0
            // instead of failing class initialization.
            $SwitchMap$com$chipotle$IncludeRule[JsonInclude.Include.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[JsonInclude.Include.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[JsonInclude.Include.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[JsonInclude.Include.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[JsonInclude.Include.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$IncludeRule[JsonInclude.Include.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

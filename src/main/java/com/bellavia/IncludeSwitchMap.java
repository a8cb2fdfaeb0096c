/*
 * Maps each JsonInclude.Include constant to a case number from 1 to 6, so a switch can branch on
 * this table instead of on raw ordinals, whose order could differ at runtime.
 */
package com.bellavia;

import com.fasterxml.jackson.annotation.JsonInclude;

public abstract class IncludeSwitchMap {
    /**
     * Sized from values() so every ordinal has a slot; a slot not set below stays 0, which matches
     * no case.
     */
    public static final int[] $SwitchMap$com$chipotle$InclusionType = new int[JsonInclude.Include.values().length];

    static {
        // Each assignment sits in its own try, so a constant absent from the loaded library costs
        // only its own entry and the rest are still filled.
        try {
            $SwitchMap$com$chipotle$InclusionType[JsonInclude.Include.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[JsonInclude.Include.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[JsonInclude.Include.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[JsonInclude.Include.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[JsonInclude.Include.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionType[JsonInclude.Include.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

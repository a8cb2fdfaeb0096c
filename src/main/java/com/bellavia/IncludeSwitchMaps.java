/*
 * Builds two lookup tables, one for each Jackson enum, that turn a constant's ordinal into a case
 * number starting at 1. Each entry is filled in its own try block, so a constant missing from the
 * loaded Jackson library leaves its slot at 0 without stopping the rest.
 */
package com.bellavia;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

// Maps enum ordinals to switch case indexes.
public abstract class IncludeSwitchMaps {
    /**
     * Sized from the runtime enum, so every ordinal has a slot; constants not listed below map to
     * 0.
     */
    public static final int[] $SwitchMap$com$chipotle$InclusionRule = new int[JsonInclude.Include.values().length];
    public static final int[] $SwitchMap$com$chipotle$ValueShape;

    static {
        try {
            // NoSuchFieldError arises when the loaded enum has no such constant; catching it keeps
            // the static initializer from failing.
            $SwitchMap$com$chipotle$InclusionRule[JsonInclude.Include.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[JsonInclude.Include.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[JsonInclude.Include.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[JsonInclude.Include.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[JsonInclude.Include.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$InclusionRule[JsonInclude.Include.USE_DEFAULTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Also sized from the runtime enum; only STRING, OBJECT and ARRAY get nonzero case
        // numbers.
        $SwitchMap$com$chipotle$ValueShape = new int[JsonFormat.Shape.values().length];
        try {
            $SwitchMap$com$chipotle$ValueShape[JsonFormat.Shape.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ValueShape[JsonFormat.Shape.OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ValueShape[JsonFormat.Shape.ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

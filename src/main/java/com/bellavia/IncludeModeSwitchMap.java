/*
 * Lookup table from each JsonInclude.Include constant's ordinal to a case number that a switch can
 * branch on; NON_DEFAULT maps to 1 through ALWAYS to 6, and any constant not listed keeps 0.
 */
package com.bellavia;

import com.fasterxml.jackson.annotation.JsonInclude;

public abstract class IncludeModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$IncludeMode = new int[JsonInclude.Include.values().length];

    static {
        // Each assignment has its own try so that a constant missing from the runtime Jackson enum
        // raises NoSuchFieldError for that entry only, leaving its slot at 0 and the rest filled.
        try {
            $SwitchMap$com$chipotle$IncludeMode[JsonInclude.Include.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[JsonInclude.Include.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[JsonInclude.Include.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[JsonInclude.Include.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[JsonInclude.Include.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[JsonInclude.Include.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Lookup table from Alignment ordinals to switch case numbers: START 1, END 2, CENTER 3, any other
 * ordinal 0.
 */
package com.bellavia;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$Alignment = new int[Alignment.values().length];

    static {
        // NoSuchFieldError is swallowed so a constant missing at run time leaves its slot at 0.
        try {
            $SwitchMap$com$chipotle$Alignment[Alignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$Alignment[Alignment.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$Alignment[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Table from LengthUnit ordinals to case numbers 1 through 9, in the order px, em, ex, in, cm, mm,
 * pt, pc, percent.
 */
package com.bellavia;

public abstract class UnitSwitchMap {
    // Maps LengthUnit ordinals to switch case indexes.
    public static final int[] $SwitchMap$com$chipotle$LengthUnit = new int[LengthUnit.values().length];

    static {
        try {
            // Each entry has its own try, so a unit absent at run time throws NoSuchFieldError,
            // which is ignored. Its slot stays 0, the same as any unit not listed, and the later
            // entries still fill.
            $SwitchMap$com$chipotle$LengthUnit[LengthUnit.px.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$LengthUnit[LengthUnit.em.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$LengthUnit[LengthUnit.ex.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$LengthUnit[LengthUnit.in.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$LengthUnit[LengthUnit.cm.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$LengthUnit[LengthUnit.mm.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$LengthUnit[LengthUnit.pt.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$LengthUnit[LengthUnit.pc.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$LengthUnit[LengthUnit.percent.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}

package com.bellavia;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Compose's sp and em text units as the packed values the decompiled callers pass on.
 */
public final class TextUnits {
    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long sp(float value) {
        return TextUnitKt.getSp(value);
    }

    public static long sp(double value) {
        return TextUnitKt.getSp(value);
    }

    public static long em(double value) {
        return TextUnitKt.getEm(value);
    }

    /** The value first, then the unit type (the callers' order). */
    public static long pack(float value, long unitType) {
        return TextUnitKt.pack(unitType, value);
    }
}

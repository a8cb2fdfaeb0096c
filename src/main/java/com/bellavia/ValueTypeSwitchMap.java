/*
 * Maps each CoercionInputShape ordinal to a case number for a switch: EmptyArray to 1, Float to 2,
 * Integer to 3, and every other shape to 0.
 */
package com.bellavia;

import com.fasterxml.jackson.databind.cfg.CoercionInputShape;

public abstract class ValueTypeSwitchMap {

    public static final int[] $SwitchMap$com$chipotle$ValueType = new int[CoercionInputShape.values().length];

    static {
        // Each entry gets its own try so that a constant missing at run time leaves only that slot
        // at 0 and initialization still finishes.
        try {
            $SwitchMap$com$chipotle$ValueType[CoercionInputShape.EmptyArray.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ValueType[CoercionInputShape.Float.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ValueType[CoercionInputShape.Integer.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

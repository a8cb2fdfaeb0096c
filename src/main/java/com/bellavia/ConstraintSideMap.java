/*
 * Builds a table once, at class load, from each ConstraintAnchor.Type ordinal to a fixed number
 * from 1 to 9, so a switch on those numbers keeps the same cases whatever order the enum's
 * constants have.
 */
package com.bellavia;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;

public abstract class ConstraintSideMap
{
    /**
     * Sized from values().length, so every ordinal has a slot; a type not assigned below reads 0.
     */
    public static final int[] $SwitchMap$com$chipotle$AnchorSide = new int[ConstraintAnchor.Type.values().length];

    static {
        // Each store sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError only for that entry. Its slot stays 0 while the other entries are still
        // filled.
        try {
            $SwitchMap$com$chipotle$AnchorSide[ConstraintAnchor.Type.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$AnchorSide[ConstraintAnchor.Type.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$AnchorSide[ConstraintAnchor.Type.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$AnchorSide[ConstraintAnchor.Type.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$AnchorSide[ConstraintAnchor.Type.BASELINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$AnchorSide[ConstraintAnchor.Type.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$AnchorSide[ConstraintAnchor.Type.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$AnchorSide[ConstraintAnchor.Type.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$AnchorSide[ConstraintAnchor.Type.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}

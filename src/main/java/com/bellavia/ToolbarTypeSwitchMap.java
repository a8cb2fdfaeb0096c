/*
 * Builds a table from each ToolbarType ordinal to a fixed case number from 1 to 8. It is filled
 * once at class load and published through the single array field.
 */
package com.bellavia;

import com.bellavia.ordering.enums.ToolbarType;

public abstract class ToolbarTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ordering$enums$ToolbarType;

    static {
        // Unlisted constants keep 0. Each try block isolates a NoSuchFieldError, so one constant
        // absent at run time does not stop the rest from being filled.
        int[] iArr = new int[ToolbarType.values().length];
        try {
            iArr[ToolbarType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ToolbarType.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ToolbarType.TRANSPARENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ToolbarType.CLOSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ToolbarType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ToolbarType.GONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ToolbarType.TRANSPARENT_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ToolbarType.TRANSPARENT_CLOSE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$ordering$enums$ToolbarType = iArr;
    }
}

/*
 * Lookup tables that turn a TextFieldVariant or FocusPhase ordinal into a small case number, e.g.
 * the Outlined slot holds 2 and the UnfocusedNotEmpty slot holds 3.
 */
package com.bellavia;

public abstract class StyleSwitchMaps {
    public static final int[] $SwitchMap$com$chipotle$TextFieldVariant;
    public static final int[] $SwitchMap$com$chipotle$FocusPhase;

    static {
        // Sized from values(), so every ordinal has a slot; constants not listed here keep 0.
        int[] variantMap = new int[TextFieldVariant.values().length];
        try {
            variantMap[TextFieldVariant.Filled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            variantMap[TextFieldVariant.Outlined.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$TextFieldVariant = variantMap;
        int[] phaseMap = new int[FocusPhase.values().length];
        try {
            phaseMap[FocusPhase.Focused.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[FocusPhase.UnfocusedEmpty.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[FocusPhase.UnfocusedNotEmpty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$FocusPhase = phaseMap;
    }
}

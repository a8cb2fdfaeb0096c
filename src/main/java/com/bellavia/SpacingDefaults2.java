/*
 * Holds spacing constants and two prebuilt modifiers that apply semantics plus padding of
 * edgeSpacing along one axis.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;

public abstract class SpacingDefaults2 {

    public static final float defaultSpacing = 10;
    /**
     * Equals defaultSpacing, so changing defaultSpacing also changes the padding of both
     * modifiers.
     */
    public static final float edgeSpacing = defaultSpacing;

    // horizontal padding of edgeSpacing
    public static final Modifier startEdgeModifier = PaddingHelper.padding(SemanticsHelper.semantics(UtilityFunctions.modify(Modifier.Companion, new ModifierBlock(6)), true, new SpacingSemantics(0)), edgeSpacing, 0.0F, 2);
    // vertical padding of edgeSpacing
    public static final Modifier bottomEdgeModifier = PaddingHelper.padding(SemanticsHelper.semantics(UtilityFunctions.modify(Modifier.Companion, new ModifierBlock(7)), true, new SpacingSemantics(1)), 0.0F, edgeSpacing, 1);
}

/*
 * Captures every argument of a TooltipDefaults.PlainTooltipSurface call so that the call can be
 * repeated later. The constructor stores the values in final fields, and invoke, given a Composer
 * and a changed-flags Number, replays the call with those stored arguments and recomputed flags,
 * then returns Unit.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final ToolbarState state;

    public ComposableInvoker(ToolbarState toolbarState, Modifier modifier, float size, Shape colorScheme, long primaryColor, long secondaryColor, float elevation, float padding, ComposableLambda composableConfigHolder, int $changed) {
        this.state = toolbarState;
        this.modifier = modifier;
        this.size = size;
        this.colorScheme = colorScheme;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.elevation = elevation;
        this.padding = padding;
        this.extraContent = composableConfigHolder;
        // Flags from the original call; invoke derives new flags from them on each replay instead
        // of changing this field.
        this.changedFlags = $changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Sets the lowest bit of the stored flags and runs them through updateChangedFlags, so the
        // replayed call uses flags derived from the original call rather than from the invoke
        // argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TooltipDefaults.PlainTooltipSurface(this.state, this.modifier, this.size, this.colorScheme, this.primaryColor, this.secondaryColor, this.elevation, this.padding, this.extraContent, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }

    public final Modifier modifier;

    public final float size;

    public final Shape colorScheme;

    public final long primaryColor;

    public final long secondaryColor;

    public final float elevation;

    public final float padding;

    public final ComposableLambda extraContent;

    public final int changedFlags;
}

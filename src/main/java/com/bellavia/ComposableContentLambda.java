/*
 * Captures a UI state, a modifier and a seed so that Compose can call this content lambda with a
 * Composer and render CardContent with them.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final UiState4 $state;
    public final Modifier $modifier;
    public final long $seed;

    public ComposableContentLambda(UiState4 uiState4, Modifier modifier, long j, int i) {
        this.$state = uiState4;
        this.$modifier = modifier;
        this.$seed = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed to render come from updateChangedFlags on a fixed constant, not from
        // the integer the caller supplies.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        CardContent.render(this.$state, this.$modifier, this.$seed, composer, flags);
        return Unit.INSTANCE;
    }
}

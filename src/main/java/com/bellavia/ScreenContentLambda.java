/*
 * Composable content lambda that forwards its stored state, modifier, handler and duration to one
 * of two ComposeUtils functions. Variant 0 calls ScreenContent, and any other value calls
 * ScreenContentBase. Both pass updateChangedFlags(7) as the changed mask.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int variant;
    public final ScreenState state;
    public final Modifier modifier;
    public final ContentHandler contentHandler;
    public final Duration2 duration;

    public ScreenContentLambda(ScreenState screenState, Modifier modifier, ContentHandler contentHandler, Duration2 duration2, int i, int variant) {
        this.variant = variant;
        this.state = screenState;
        this.modifier = modifier;
        this.contentHandler = contentHandler;
        this.duration = duration2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The changed argument is only null-checked; the fixed mask 7 is passed on instead
                // of the caller's flags.
                ComposeUtils.ScreenContent(this.state, this.modifier, this.contentHandler, this.duration, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ComposeUtils.ScreenContentBase(this.state, this.modifier, this.contentHandler, this.duration, composer2, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}

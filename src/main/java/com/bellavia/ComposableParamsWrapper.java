/*
 * Captures the arguments of one BoolUtils.TitledLayout call so Compose can run it later as a
 * Function2 given a Composer. The eight fields are final and set once by the constructor; invoke
 * only casts the Composer and forwards them with flags derived from 1.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableParamsWrapper
        implements Function2 {
    public final String text;
    public final Function2 startContent;
    public final Function3 rowContent;
    public final Function2 endContent;
    public final ComposeStyleSet styleSet;
    public final float size;
    public final boolean enabled;
    public final Modifier modifier;

    public ComposableParamsWrapper(String text, Function2 startContent, Function3 rowContent, Function2 endContent,
            ComposeStyleSet styleSet, float size, boolean enabled, Modifier modifier, int flags) {
        this.text = text;
        this.startContent = startContent;
        this.rowContent = rowContent;
        this.endContent = endContent;
        this.styleSet = styleSet;
        this.size = size;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from the constant 1, not from the Integer argument, whose value is ignored
        // after the cast.
        int flags = ComposeFlags.updateChangedFlags(1);
        BoolUtils.TitledLayout(this.text, this.startContent, this.rowContent, this.endContent, this.styleSet, this.size, this.enabled, this.modifier,
                composer, flags);
        return Unit.INSTANCE;
    }
}

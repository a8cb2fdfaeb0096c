/*
 * A composable lambda that passes its stored visibility, click handler, modifier, selection state,
 * colours and shape to WrappedContent each time it is invoked with a composer.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final boolean visible;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean selected;
    public final long backgroundColor;
    public final long contentColor;
    public final ComposableLambda shape;

    /**
     * The trailing int parameter is accepted but not stored.
     */
    public ContentWrapper(boolean visible, Function0 onClick, Modifier modifier, boolean selected, long backgroundColor, long contentColor, ComposableLambda shape, int i) {
        this.visible = visible;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int flags = RecomposeScopeImplKt.updateChangedFlags(12582913);
        WrappedContentKt.WrappedContent(visible, onClick, this.modifier, selected, backgroundColor, contentColor, shape, composer, flags);
        // Returns Unit as the Function2 result, because the work is the composition side effect.
        return Unit.INSTANCE;
    }
}

/*
 * Holds the arguments of one SheetComposables.renderSheet call and replays that call when Compose
 * restarts the scope. The constructor copies eleven values into final fields. invoke takes its
 * first argument as the Composer and forwards the saved fields unchanged, so a restart draws the
 * sheet with the same inputs as the first run.
 */
package com.bellavia;

import androidx.compose.ui.window.PopupProperties;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposableLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long backgroundColor;
    public final ScrollState shape;
    public final PopupProperties border;
    public final CornerBasedShape content;
    public final long textColor;
    public final float cornerRadius;
    public final float borderWidth;
    public final SheetContent contentPadding;

    public ButtonComposableLambda(boolean enabled, Function0 onClick, Modifier modifier, long backgroundColor,
                                  ScrollState shape, PopupProperties border, CornerBasedShape content, long textColor,
                                  float cornerRadius, float borderWidth, SheetContent contentPadding, int mask) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.border = border;
        this.content = content;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer comes from the arguments. The changed flags given to renderSheet are
        // built from a fixed value through RecomposeScopeImplKt.updateChangedFlags. The cast
        // throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        // The restart block of SheetComposables.renderSheet (its only creator): it runs the sheet
        // again with the same arguments.
        SheetComposables.renderSheet(
                this.enabled, this.onClick, this.modifier, this.backgroundColor, this.shape,
                this.border, this.content, this.textColor, this.cornerRadius, this.borderWidth,
                this.contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(12582961));
        return Unit.INSTANCE;
    }
}

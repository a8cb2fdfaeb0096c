/*
 * A Compose function object that captures checkbox-style content arguments when built and, when
 * invoked with a Composer, hands them unchanged to LabelSpacing.render.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final boolean $checked;
    public final ComposableLambda $colors;
    public final ContentShape $contentPadding;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Modifier $this_Checkbox2;
    public final TextStyle $textStyle;
    public final ShapeSpec $triggerShape;
    public final ContentBlock $content;

    public ContentLambda(boolean enabled, Function0 onClick, ComposableLambda colors,
        Modifier modifier, boolean checked, ContentShape contentPadding, TextStyle textStyle,
        ShapeSpec triggerShape, ContentBlock content, int changed) {
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$colors = colors;
        this.$this_Checkbox2 = modifier;
        this.$checked = checked;
        this.$contentPadding = contentPadding;
        this.$textStyle = textStyle;
        this.$triggerShape = triggerShape;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object $composer, Object $dirty) {
        Composer composer = (androidx.compose.runtime.Composer) $composer;
        // Arguments reach render in constructor order, followed by the composer and a
        // changed-flags value that updateChangedFlags computes from the fixed constant 385 rather
        // than from the invoke arguments.
        LabelSpacing.render(this.$enabled, this.$onClick, this.$colors, this.$this_Checkbox2, this.$checked, this.$contentPadding, this.$textStyle, this.$triggerShape, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}

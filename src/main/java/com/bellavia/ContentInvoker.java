/*
 * Holds the full argument set of one ContentComposables.Content call and replays it each time it
 * is invoked with a Composer. The stored values are final, so every invocation renders Content
 * with the same inputs and only the Composer differs between calls.
 */
package com.bellavia;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.text.TextStyle;
import kotlinx.coroutines.flow.Flow;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentInvoker implements Function2 {
    public final String text;
    public final Function1 onClick;
    public final VersatileDelegate style;
    public final TextAlignment alignment;
    public final boolean enabled;
    public final Flow tint;
    public final TextStyle colors;
    public final KeyboardOptions shape;
    public final TypographyStyle typography;
    public final Modifier modifier;
    public final int paddingDp;
    public final int maxLines;
    public final Function1 onLayout;
    public final Function3 content;

    /**
     * Arguments are stored by position, not by name: i becomes paddingDp, i2 maxLines, function12
     * onLayout, textStyleCopier colors and keyboardOptions shape.
     */
    public ContentInvoker(String str, Function1 function1, Modifier modifier, boolean z, TextStyle textStyleCopier, KeyboardOptions keyboardOptions, TypographyStyle typographyStyle, int i, int i2, VersatileDelegate versatileDelegate, Function1 function12, Flow flow, TextAlignment textAlignment, Function3 function3, int i3) {
        this.text = str;
        this.onClick = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.colors = textStyleCopier;
        this.shape = keyboardOptions;
        this.typography = typographyStyle;
        this.paddingDp = i;
        this.maxLines = i2;
        this.style = versatileDelegate;
        this.onLayout = function12;
        this.tint = flow;
        this.alignment = textAlignment;
        this.content = function3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Content always receives flags computed from the constant 1, whatever the caller passed.
        int updateChangedFlags = RecomposeFlags.updateChangedFlags(1);
        ContentComposables.Content(this.text, this.onClick, this.modifier, this.enabled, this.colors, this.shape, this.typography, this.paddingDp, this.maxLines, this.style, this.onLayout, this.tint, this.alignment, this.content, composer, updateChangedFlags);
        // Returns Unit.INSTANCE, the value Kotlin expects from a Unit-returning function.
        return Unit.INSTANCE;
    }
}

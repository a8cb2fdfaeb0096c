/*
 * Composable body for a text input field, stored as a two-argument lambda that Compose calls with
 * a Composer and a changed-flags int. It captures the field's text, change callback, styling and
 * input options when built, and on each call either emits an InputField from them or skips the
 * group. The field's modifier is constrained to the FieldSizes min and max range, its color is
 * wrapped in a ShaderWrapper, and a remembered lambda built on LabeledSectionContent supplies the
 * label.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.text.KeyboardOptions;
import kotlinx.coroutines.flow.Flow;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageContent implements Function2 {
    public final String text;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final FieldColors colors;
    public final Flow flow;
    public final KeyboardOptions keyboardOptions;
    public final Function2 content;
    public final TextStyle contentState;
    public final VersatileDelegate delegate;
    public final Shape shape;
    public final InputActions actions;
    public final int maxLines;
    public final int minLines;

    public ErrorMessageContent(Modifier modifier, FieldColors colors, String text, Function1 onValueChange, boolean enabled, TextStyle contentState, KeyboardOptions keyboardOptions, InputActions actions, int maxLines, int minLines, VersatileDelegate versatileDelegate, Flow flow, Function2 content, Shape shape) {
        this.modifier = modifier;
        this.colors = colors;
        this.text = text;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.contentState = contentState;
        this.keyboardOptions = keyboardOptions;
        this.actions = actions;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.delegate = versatileDelegate;
        this.flow = flow;
        this.content = content;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mark the arguments as unchanged; only then, and only if the
        // composer allows skipping, does the body jump to the group end.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            SerializationUtils.resolveString(composer, com.bellavia.ordering.R.string.default_error_message);
            float padding = ErrorMessageDefaults.padding;
            float minSize = FieldSizes.minSize;
            Modifier modifierSizeInRange = ComposeTheme.sizeInRange(this.modifier, minSize, FieldSizes.maxSize);
            FieldColors fieldColors = this.colors;
            ShaderWrapper shaderWrapper = new ShaderWrapper(fieldColors.color);
            // The fixed key keeps the remembered label lambda tied to this call site across
            // recompositions; LabeledSectionContent receives the same text, enabled flag,
            // delegate, flow, content, shape and colors as the field.
            ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(1451491557, true, new LabeledSectionContent(this.text, this.enabled, this.delegate, this.flow, this.content, this.shape, fieldColors), composer, 54);
            // Passes changed flags 0, so InputField receives no stability hints from this caller.
            InputFieldKt.InputField(this.text, this.onValueChange, modifierSizeInRange, this.enabled, this.contentState, this.keyboardOptions, this.actions, this.maxLines, this.minLines, this.delegate, null, this.flow, shaderWrapper, label, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

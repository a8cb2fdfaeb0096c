/*
 * A composable lambda that captures a label, three content slots, colors, a stroke width and an
 * enabled flag. Each time it is invoked, it passes them on to BooleanUtils.render together with
 * the current composer.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda6 implements Function2 {
    public final String label;
    public final Function2 leadingContent;
    public final Function3 content;
    public final Function2 trailingContent;
    public final ComposeStyleSet colors;
    public final float strokeWidth;
    public final boolean enabled;

    public ComposeContentLambda6(String label, Function2 leadingContent, Function3 content, Function2 trailingContent, ComposeStyleSet colors, float strokeWidth, boolean enabled) {
        this.label = label;
        this.leadingContent = leadingContent;
        this.content = content;
        this.trailingContent = trailingContent;
        this.colors = colors;
        this.strokeWidth = strokeWidth;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        // Rendering is skipped only when the low two bits of changed equal 2 and the composer
        // reports that it may skip. In that case skipToGroupEnd keeps the earlier output, and in
        // every other case render runs with changed flags of 0.
        if(((changed & 3) != 2 || !composer.getSkipping())) {
            BooleanUtils.render(this.label, this.leadingContent, this.content, this.trailingContent, this.colors, this.strokeWidth, this.enabled, null, composer, 0);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable lambda that renders a labeled text field through VersatileTextFieldRenderer. Title,
 * enabled flag, style, colors, content, shape and typography are fixed at construction; the inner
 * field lambda, composer and changed flags arrive per call.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LabeledSectionContent implements Function3 {
    public final String title;
    public final boolean enabled;
    public final VersatileDelegate style;
    public final VersatileTextFieldColors colors;
    public final Function2 content;
    public final MeasureFactory shape;
    public final TextFieldTypography typography;

    public LabeledSectionContent(String title, boolean enabled, VersatileDelegate style, VersatileTextFieldColors colors, Function2 content, MeasureFactory shape, TextFieldTypography typography) {
        this.title = title;
        this.enabled = enabled;
        this.style = style;
        this.colors = colors;
        this.content = content;
        this.shape = shape;
        this.typography = typography;
    }

    @Override
    public final Object invoke(Object innerField, Object composerArg, Object changedArg) {
        Function2 function = (Function2)innerField;
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // If the caller left the inner field's change bits (mask 6) unset, they are worked out
        // here: 4 when the composer sees a new instance, 2 when it is the same one.
        if((changed & 6) == 0) {
            changed |= (composer.changedInstance(function) ? 4 : 2);
        }
        // Skips only when the bits read as unchanged (changed & 0x13 equals 18) and the composer
        // allows skipping. The shift by 3 with mask 0x70 moves the field's bits into the slot for
        // the renderer's second argument; for example, changed 4 becomes 32 and 2 becomes 16.
        if(((changed & 0x13) != 18 || !composer.getSkipping())) {
            VersatileTextFieldRenderer.INSTANCE.render(this.title, function, this.enabled, this.style, this.colors, this.content, this.shape, this.typography, null, null, composer, (changed << 3 & 0x70));
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Function2 that calls one of three composables with the modifier, title, subtitle, click callback
 * and change flags captured at construction. The constructor used picks the variant: the first
 * constructor gives TitledActionRow, the third gives TitledActionCard and the second gives
 * ErrorMessageContent.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda2 implements Function2 {
    /**
     * Holds 0, 1 or 2, fixed by the constructor and read by the switch in invoke.
     */
    public final int variant;
    public final int $$changed;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final String $subtitle;
    public final String $title;

    public ComposeContentLambda2(Modifier modifier, String title, int changed, String subtitle, Function0 onClick, int defaults) {
        this.variant = 0;
        this.$modifier = modifier;
        this.$title = title;
        this.$$changed = changed;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
    }

    public ComposeContentLambda2(Modifier modifier, String title, String subtitle, Function0 onClick, int changed) {
        this.variant = 2;
        this.$modifier = modifier;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    public ComposeContentLambda2(String title, String subtitle, int changed, Modifier modifier, Function0 onClick, int defaults) {
        this.variant = 1;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$$changed = changed;
        this.$modifier = modifier;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0: {
                // The row and card variants pass the captured flags unchanged and
                // updateChangedFlags(1) as a separate argument, while the error variant merges 1
                // into the captured flags before calling updateChangedFlags.
                ContextDrawableHelper.TitledActionRow(this.$$changed, RecomposeScopeImplKt.updateChangedFlags(1), ((Composer) composer), this.$modifier, this.$title, this.$subtitle, this.$onClick);
                return Unit.INSTANCE;
            }
            case 1: {
                ContextDrawableHelper.TitledActionCard(this.$$changed, RecomposeScopeImplKt.updateChangedFlags(1), ((Composer) composer), this.$modifier, this.$title, this.$subtitle, this.$onClick);
                return Unit.INSTANCE;
            }
            default: {
                ErrorMessageFactory.ErrorMessageContent(this.$modifier, this.$title, this.$subtitle, this.$onClick, ((Composer) composer), RecomposeScopeImplKt.updateChangedFlags(1 | this.$$changed));
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Holds the arguments of a profile item composable and, when the Compose runtime invokes it with a
 * composer and an integer, calls BreakIteratorUtils.ProfileItem again with exactly the arguments
 * captured at construction. Each invocation replays the same call, so the fields must not change
 * between recompositions.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda9 implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final PersonalInfo state;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public ComposeContentLambda9(final Modifier modifier, final String title, final String subtitle, final PersonalInfo state, final boolean enabled, final boolean selected, final Function0 onClick, final Function0 onLongClick, final int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.state = state;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // The change mask is the fixed value 385 routed through updateChangedFlags, not the
        // integer passed as o2, which is only cast so that a non-Integer throws
        // ClassCastException.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        BreakIteratorUtils.ProfileItem(this.modifier, this.title, this.subtitle, this.state, this.enabled, this.selected, this.onClick, this.onLongClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

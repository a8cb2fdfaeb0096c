package com.bellavia;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Transition;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Compose's AnimatedVisibility(visible, modifier, enter, exit, label, content) and
 * Transition.AnimatedVisibility(visible, modifier, enter, exit, content) in the form the decompiled
 * callers use: their composer, changed flags and defaults mask passed on as they are.
 */
public final class AnimatedVisibilities {
    @SuppressWarnings("unchecked")
    public static void visible(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Object content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label,
                (Function3<? super AnimatedVisibilityScope, ? super Composer, ? super Integer, Unit>) content, composer, changed, defaults);
    }

    /** Transition.AnimatedVisibility from a restart lambda: every argument given, so no defaults. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void visible(Transition transition, Function1<?, ?> visible, Modifier modifier, EnterTransition enter, ExitTransition exit,
            Object content, Composer composer, int changed) {
        AnimatedVisibilityKt.AnimatedVisibility(transition, (Function1) visible, modifier, enter, exit,
                (Function3<? super AnimatedVisibilityScope, ? super Composer, ? super Integer, Unit>) content, composer, changed, 0);
    }
}

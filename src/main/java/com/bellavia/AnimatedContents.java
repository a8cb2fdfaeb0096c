package com.bellavia;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Compose's Transition.AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey,
 * content) in the form the decompiled restart lambdas use: every argument given (so no defaults),
 * their composer and changed flags.
 */
public final class AnimatedContents {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void animated(Transition transition, Modifier modifier, Function1<?, ?> transitionSpec, Alignment contentAlignment,
            Function1<?, ?> contentKey, Object content, Composer composer, int changed) {
        AnimatedContentKt.AnimatedContent(transition, modifier, (Function1) transitionSpec, contentAlignment, (Function1) contentKey,
                (Function4) content, composer, changed, 0);
    }
}

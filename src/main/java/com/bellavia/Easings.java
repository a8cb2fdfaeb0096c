package com.bellavia;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/**
 * Compose's standard easing (FastOutSlowIn, for elements that begin and end at rest) under the name
 * the decompiled callers use.
 */
public final class Easings {
    public static final Easing standard = EasingKt.getFastOutSlowInEasing();
}

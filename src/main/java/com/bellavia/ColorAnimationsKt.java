/*
 * Color animation helpers. a builds an EventHandler over the color, with a converter bound to the
 * color's color space. b keeps that converter in the composition and animates the color through
 * animateValueAsState, labelled "ColorAnimation".
 */
package com.bellavia;

import androidx.compose.animation.core.AnimationSpecKt;

import androidx.compose.runtime.Composer;

public abstract class ColorAnimationsKt {
    static {
        AnimationSpecKt.spring$default(0.0F, 0.0F, null, 7, null);
    }

    public static final EventHandler a(long j) {
        return new EventHandler(new ColorTokens3(j), new StoreFactory(ComposeNodeUpdater.colorConversion, new MultiCaseLambda(ColorTokens3.colorSpaceOf(j), 14)), null, 12);
    }

    public static final ComposeState b(long j, InfiniteShimmerSpec infiniteShimmerSpec, Composer composer) {
        boolean changed = composer.changed(ColorTokens3.colorSpaceOf(j));
        Object stateFactory = composer.rememberedValue();
        // The converter is rebuilt only when the color space changed or nothing is remembered yet,
        // so it always matches the current color's space.
        if (changed || stateFactory == Composer.Companion.getEmpty()) {
            stateFactory = new StoreFactory(ComposeNodeUpdater.colorConversion, new MultiCaseLambda(ColorTokens3.colorSpaceOf(j), 14));
            composer.updateRememberedValue(stateFactory);
        }
        return AnimateAsStateKt.animateValueAsState(new ColorTokens3(j), (StoreFactory) stateFactory, infiniteShimmerSpec, null, "ColorAnimation", composer, 0, 8);
    }
}

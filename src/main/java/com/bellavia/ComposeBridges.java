package com.bellavia;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.ContentScale;
import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.compose.AnimateLottieCompositionAsStateKt;
import com.airbnb.lottie.compose.LottieAnimationKt;
import com.airbnb.lottie.compose.LottieAnimationState;
import com.airbnb.lottie.compose.LottieCancellationBehavior;
import com.airbnb.lottie.compose.LottieCompositionResult;
import com.airbnb.lottie.compose.LottieCompositionSpec;
import com.airbnb.lottie.compose.RememberLottieCompositionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Compose's Canvas, rememberInfiniteTransition and InfiniteTransition.animateFloat, Lottie's
 * rememberLottieComposition, animateLottieCompositionAsState and LottieAnimation, and coil's
 * SubcomposeAsyncImage (through SubcomposeImages.kt), in the forms the decompiled callers (AppUtils)
 * use: their composer, changed flags and defaults mask passed on as they are.
 */
public final class ComposeBridges {
    public static void canvas(int changed, Composer composer, Modifier modifier, Function1<? super DrawScope, Unit> onDraw) {
        CanvasKt.Canvas(modifier, onDraw, composer, changed);
    }

    public static InfiniteTransition rememberInfiniteTransition(Composer composer, int changed, String label) {
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, changed, 0);
    }

    public static State<Float> animateFloat(InfiniteTransition transition, float initialValue, float targetValue, InfiniteRepeatableSpec<Float> animationSpec, Composer composer, int changed, int defaults) {
        return InfiniteTransitionKt.animateFloat(transition, initialValue, targetValue, animationSpec, "FloatAnimation", composer, changed, defaults);
    }

    /** The composition of a spec with Lottie's defaults for the asset folders, font extension, cache key and retry (mask 62). */
    public static LottieCompositionResult rememberLottieComposition(LottieCompositionSpec spec, Composer composer, int changed) {
        return RememberLottieCompositionKt.rememberLottieComposition(spec, null, null, ".ttf", null, null, composer, changed, 62);
    }

    /**
     * Lottie's animateLottieCompositionAsState with the callers' defaults mask (the parameters whose
     * bit is set keep Lottie's defaults; restartOnPlay and iterations are given).
     */
    public static LottieAnimationState animateLottieComposition(LottieComposition composition, boolean restartOnPlay, int iterations, Composer composer, int defaults) {
        return AnimateLottieCompositionAsStateKt.animateLottieCompositionAsState(composition, true, restartOnPlay, false, null, 1f, iterations, LottieCancellationBehavior.Immediately, false, false, composer, 0, defaults);
    }

    /** Lottie's LottieAnimation of a composition at a progress, every other parameter its default. */
    public static void lottieAnimation(LottieComposition composition, Function0<Float> progress, Modifier modifier, Composer composer, int changed) {
        LottieAnimationKt.LottieAnimation(composition, progress, modifier, false, false, false, false, RenderMode.AUTOMATIC, false, null, Alignment.Companion.getCenter(), ContentScale.Companion.getFit(), true, false, null, AsyncUpdates.AUTOMATIC, false, composer, changed, 0, 0x1fff8);
    }

    /** coil's SubcomposeAsyncImage of a model with no content description and its defaults (centred, fit). */
    public static void subcomposeAsyncImage(Object model, Modifier modifier, Function3 content, Composer composer, int changed) {
        SubcomposeImagesKt.subcomposeImage(model, modifier, content, composer, changed);
    }
}

package com.bellavia

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope as LaunchScope

/**
 * Animates to targetValue over 500 ms with standard easing.
 */
class ProgressAnimationLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val variant: Int,
) : suspend (LaunchScope) -> Unit {
    // Every variant runs the same animation.
    override suspend fun invoke(scope: LaunchScope) {
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = tween(
                durationMillis = 500,
                easing = Easings.standard,
            ),
        )
    }
}

/*
 * Wraps one animation run as a suspending function object that can be launched on a coroutine
 * scope: it moves the Animatable to the target over 500 ms with the standard easing.
 */
package com.bellavia

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class ProgressAnimationLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    // Every variant runs the same animation.
    override suspend fun invoke(scope: CoroutineScope) {
        // animateTo suspends until the animation ends or is cancelled, for example by another
        // animateTo on the same Animatable.
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = tween(
                durationMillis = 500,
                easing = Easings.standard,
            ),
        )
    }
}

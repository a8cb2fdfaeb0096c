package com.bellavia

import androidx.compose.animation.core.AnimationState
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

/**
 * Runs an animation starting from [distance] when its magnitude is greater than 1.
 *
 * @param distance The initial value the animation starts from.
 * @param owner Holds the animation spec.
 * @param onUpdate Receives the animation frames through the frame handler.
 */
class DistanceAnimator(
    val distance: Float,
    val owner: AnimationConfig,
    val onUpdate: UpdateListener,
) : suspend (Any?) -> Float {

    /**
     * Returns [distance] unchanged when its magnitude is not greater than 1; otherwise runs the
     * animation and returns the remaining distance kept by the frame handler, or the animation
     * state's current value if the animation is cancelled.
     */
    override suspend fun invoke(scope: Any?): Float {
        // Magnitudes of 1 or less, and NaN, skip the animation and come back unchanged; for
        // example 0.5 returns 0.5.
        if (!(distance.absoluteValue > 1f)) {
            return distance
        }

        // Kept in a shared ref so the frame handler can update it while the animation runs.
        val distance = Ref.FloatRef()
        distance.element = this.distance

        val currentAnimatedValue = Ref.FloatRef()

        // The animation starts at 0 with the initial velocity set to the distance.
        val animatable = AnimationState(0f, distance.element)

        try {
            animatable.runAnimation(
                owner.animationSpec,
                false,
                DecayFrameHandler(currentAnimatedValue, onUpdate, distance, owner),
            )
        } catch (e: CancellationException) {
            // On cancellation the remaining distance is taken from the animation state.
            distance.element = animatable.currentValue
        }

        // Holds whatever the frame handler last stored, or the cancelled value from the catch.
        return distance.element
    }
}

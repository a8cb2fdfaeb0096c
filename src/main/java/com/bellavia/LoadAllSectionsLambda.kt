/*
 * Suspend lambda that launches three animation jobs in the given scope and returns only after all
 * of them have finished. The first job gets the first animation state and scrollFraction. The
 * second and third jobs each pair an enabled flag with the next state.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.launch
import androidx.compose.animation.core.Animatable as AnimationController
import androidx.compose.animation.core.AnimationVector1D

class LoadAllSectionsLambda(
    private val firstState: AnimationController<Float, AnimationVector1D>,
    private val scrollFraction: Float,
    private val firstEnabled: Boolean,
    private val secondState: AnimationController<Float, AnimationVector1D>,
    private val secondEnabled: Boolean,
    private val thirdState: AnimationController<Float, AnimationVector1D>,
) : suspend (CoroutineScope2) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope2) {
        // Launching all three jobs before awaiting lets them run at the same time.
        val jobs = listOf(*arrayOf(
                coroutineScope.launch(block = FloatAnimationLambda(firstState, scrollFraction, null, 1)),

                coroutineScope.launch(block = BooleanAnimationLambda(firstEnabled, secondState, null, 1)),

                coroutineScope.launch(block = BooleanAnimationLambda(secondEnabled, thirdState, null, 2))
            ))

        // wait for all three jobs
        JobUtils.awaitAll(jobs)
    }
}

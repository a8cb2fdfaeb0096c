/*
 * Runs a suspendable sequence chosen by rewards.affordability: it starts partitionAnimation, may
 * raise loadingFlag for a two-second wait, then sets doneFlag and clears loadingFlag. Only the
 * single-reward branch falls through to the shared tail, which also animates offsetAnimation
 * toward a position taken from position.packedOffset.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.coroutines.delay
import androidx.compose.animation.core.Animatable as AnimationController
import androidx.compose.animation.core.AnimationVector1D

class ArrivalWaitRunnable(
    val rewards: ProgressState,
    val minOffset: Float,
    val sheetHeight: Float,
    val maxOffset: Float,
    val offsetAnimation: AnimationController<Float, AnimationVector1D>,
    val startAnimation: AnimationController<Float, AnimationVector1D>,
    val endAnimation: AnimationController<Float, AnimationVector1D>,
    val isExpanded: Boolean,
    val peekHeight: Float,
    val topInset: Float,
    val position: CallbackConsumer,
    val onFinished: () -> Unit,
    val loadingFlag: ComposeState,
    val doneFlag: ComposeState
) : suspend (LaunchScope) -> Unit {

    /**
     * Each branch calls onFinished exactly once, unless delay or an animation throws, for example
     * on cancellation.
     */
    override suspend fun invoke(scope: LaunchScope) {
        when (rewards.affordability) {
            RewardAffordability.CANNOT_AFFORD_A_REWARD -> {
                // With minOffset 100, sheetHeight 400 and maxOffset 250, 100 + 200 >= 250 makes
                // this true.
                val isCollapsed = minOffset + sheetHeight / 2 >= maxOffset
                partitionAnimation(
                    offsetAnimation, startAnimation, endAnimation,
                    minOffset, isCollapsed, isExpanded
                )
                // Returning here leaves both flags untouched.
                onFinished()
                return
            }

            RewardAffordability.CAN_AFFORD_A_REWARD -> {
                partitionAnimation(
                    offsetAnimation, startAnimation, endAnimation,
                    peekHeight, true, false
                )

                loadingFlag.setValue(true)
                // After the wait, control leaves the when and runs the tail below.
                delay(2000)
            }

            RewardAffordability.CAN_AFFORD_ALL_REWARDS -> {
                partitionAnimation(
                    offsetAnimation, startAnimation, endAnimation,
                    peekHeight, true, false
                )
                loadingFlag.setValue(true)

                delay(2000)

                doneFlag.setValue(true)
                loadingFlag.setValue(false)
                onFinished()
                return
            }
        }

        doneFlag.setValue(true)
        loadingFlag.setValue(false)

        // This is the exact negation of isCollapsed above, so the same sizes 100, 400 and 250 give
        // false.
        val collapse = minOffset + sheetHeight / 2 < maxOffset
        // The upper 32 bits of the packed value hold the vertical coordinate
        var targetY = (position.packedOffset shr 32).toInt()
        // A packed Y of 50 with topInset 24 gives 74, which minOffset 100 overrides.
        val target = minOffset.coerceAtLeast(targetY.toFloat() + topInset)

        SuspendRunner2.withScope(
            AnimatedSelectionLambda(
                controller = offsetAnimation,
                targetValue = target,
                animate = collapse,
                endAnimation = endAnimation,
                spec = null
            )
        )
        onFinished()
    }
}

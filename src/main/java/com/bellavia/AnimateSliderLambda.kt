/*
 * Runs one animated slider move as a four-argument suspend lambda. Each invoke builds a fresh
 * instance holding the animator, the anchors and the target input, then runs it. The target's
 * position from the anchors is animated from the provider's current offset toward that position.
 * The threshold and the provider's animation spec are passed along, and every step is reported
 * through an AnimationStepCallback. label holds the step: 0 starts the animation, and 1 only
 * rethrows a failed result after a resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class AnimateSliderLambda(
    val viewModel: LocaleSettingsProvider,
    val threshold: Float,
    completion: Continuation<Any?>?
) : SuspendLambda(4, completion), Function4<Any?, Any?, Any?, Any?, Any?> {
    var state: ProgressAnimator? = null
    var sliderValue: AnchorMap? = null
    var input: Any? = null
    var label: Int = 0

    override fun invoke(state: Any?, anchors: Any?, d: Any?, continuation: Any?): Any? {
        val lambda = AnimateSliderLambda(viewModel, threshold, continuation as Continuation<Any?>)
        lambda.state = state as ProgressAnimator?
        lambda.sliderValue = anchors as AnchorMap?
        lambda.input = d
        return lambda.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.getOrThrow()
                val animator = this.state
                val anchors = this.sliderValue!!
                val d = anchors.positionOf(this.input)
                // A NaN position skips the animation entirely, and the lambda ends at once with
                // Unit.
                if (!d.isNaN()) {
                    val progressRef = Ref.FloatRef()
                    // A NaN offset starts from 0.0f, while an offset of 0.4f starts from 0.4f.
                    // progressRef shares that start with the step callback.
                    val startingProgress = if (viewModel.offset().isNaN()) 0.0f else viewModel.offset()
                    progressRef.element = startingProgress
                    val settingsProvider =
                        ((viewModel.specSource as StatementFactory).spec as AnimationSpecHolder).animationSpec
                    val stepCallback = AnimationStepCallback(animator, progressRef, 0)
                    // The fields are cleared before suspending, because the step callback already
                    // holds the animator it needs.
                    this.state = null
                    this.sliderValue = null
                    // This is set before the call, so a resume after suspension lands in branch 1.
                    this.label = 1
                    if (AnimationRunner.animate(startingProgress, d, threshold, settingsProvider, stepCallback, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            1 -> {
                result.getOrThrow()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

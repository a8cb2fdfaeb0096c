/*
 * Adapts one Animator.AnimatorListener to three uses chosen by kind. For kinds 0 and 1, target and
 * onStart are no-argument lambdas run at animation end and start. For any other kind, target is a
 * FeedbackRatingBar and onStart the FeedbackRatingType it reports. When that animation ends, the
 * bar's animating flag is cleared, and any rating listener is treated as a FeedbackViewModel whose
 * channels and feedback state are updated. Cancel and repeat events are ignored.
 */
package com.bellavia

import android.animation.Animator
import com.bellavia.ordering.enums.FeedbackRatingType
import com.bellavia.ordering.ui.view.FeedbackRatingBar

class ActionAnimatorListener(
    val kind: Int,
    val target: Any,
    val onStart: Any
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Kinds 0 and 1 behave the same here and in onAnimationStart; an argument of the wrong
        // type makes the cast throw ClassCastException.
        when (kind) {
            0 -> {
                val end = target as (() -> Unit)
                end()
            }

            1 -> {
                val end = target as (() -> Unit)
                end()
            }

            else -> {
                val ratingBar = target as FeedbackRatingBar
                // This is cleared before the listener is checked, so the bar leaves the animating
                // state even when no listener is set.
                ratingBar.animating = false
                ratingBar.ratingListener?.let { listener ->
                    val ratingType = onStart as FeedbackRatingType
                    val viewModel = listener as FeedbackViewModel
                    val stateFlow = viewModel.feedbackState
                    val unit = Unit
                    val errorFlag = viewModel.errorFlag
                    errorFlag.post(true)
                    val progress = viewModel.progressChannel
                    progress.post(unit)
                    stateFlow.update(DispatchFunction12(11))
                    stateFlow.update(DispatchFunction12(12))
                    val rating = viewModel.ratingChannel
                    rating.post(unit)
                    stateFlow.update(LambdaSwitchFunction(ratingType, 22))
                    rating.post(unit)
                    // The state is read after the updates above, so the comparison sees the rating
                    // just applied.
                    val value = (stateFlow.store as Dispatcher2).flow.value as FeedbackState
                    val showPills = value.showPills
                    // The comment channel is posted to and the state updated again only when the
                    // pill-animation flag differs from showPills; when they match, nothing more
                    // happens.
                    if (value.isPillAnimationDisplayed != showPills) {
                        viewModel.commentChannel.post(showPills)
                        stateFlow.update(StateCopyFunction(viewModel, 1))
                    }
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        // Other kinds do nothing at start, because onStart then holds the rating type rather than
        // a callback.
        when (kind) {
            0 -> {
                val start = onStart as (() -> Unit)
                start()
            }

            1 -> { val start = onStart as (() -> Unit)
                start() }
        }
    }
}

/*
 * Runs one of five rewards exchange screen reactions, chosen by kind, against the fragment's view
 * binding: toggling progress, opening the submit overlay, closing it, showing the success text
 * with the rewards animation, and publishing a result before resetting the view model. The opening
 * and closing paths mirror each other. Both centre a circular reveal on the submit button's global
 * rectangle, use the container's longer side as the full radius, and shift the progress view by
 * half the container height in opposite directions. Every branch except 0 and the last
 * dereferences binding with !!, so binding must be set when they run.
 */
package com.bellavia

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeDetailsFragment

/** Handles the rewards exchange screen events; [kind] selects which one. */
class RewardsExchangeDetailsCallback(
    @JvmField val fragment: RewardsExchangeDetailsFragment,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            // p0 must be a Boolean here; any other value makes the cast throw.
            0 -> fragment.setProgressVisible(p0 as Boolean)
            1 -> {
                // Reveal the submit background from the submit button and start the progress animation.
                val rect = Rect()
                (fragment.binding!! as RewardsDetailsFragmentBinding).submitButton.getGlobalVisibleRect(rect)
                // A missing host activity simply skips hiding the action bar.
                fragment.getHostActivity()?.setActionBarShown(false)
                val progressView = (fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress
                // Cancelling and zeroing progress before loading submit_progress makes each
                // submission play that animation from 0.
                progressView.cancelAnimation()
                progressView.setProgress(0.0f)
                progressView.setAnimation(com.bellavia.ordering.R.raw.submit_progress)
                progressView.playAnimation()
                // One duration, the platform's short animation time in milliseconds, is used for
                // every animation in this branch.
                val duration = fragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                ViewAnimations.setVisible((fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitBackground, true, null)
                ViewAnimations.setVisible((fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress, true, null)
                ViewAnimations.setVisible((fragment.binding!! as RewardsDetailsFragmentBinding).tvSuccess, false, 4)
                ViewAnimations.setVisible((fragment.binding!! as RewardsDetailsFragmentBinding).viewSeparator, false, null)
                val width = (fragment.binding!! as RewardsDetailsFragmentBinding).container.width
                val height = (fragment.binding!! as RewardsDetailsFragmentBinding).container.height
                // The longer container side becomes the radius; a 1080 by 1920 container gives
                // 1920.
                val radius = (if (width < height) height else width).toFloat()
                // The reveal grows from radius 0 at the button centre; a button at left 100, top
                // 1500, size 200 by 120 gives centre (200, 1560).
                val circularReveal = ViewAnimationUtils.createCircularReveal(
                    (fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitBackground,
                    rect.width() / 2 + rect.left,
                    rect.height() / 2 + rect.top,
                    0.0f,
                    radius,
                )
                circularReveal.interpolator = AccelerateDecelerateInterpolator()
                circularReveal.duration = duration
                circularReveal.start()

                val containerRect = Rect()
                (fragment.binding!! as RewardsDetailsFragmentBinding).container.getGlobalVisibleRect(containerRect)
                val progressAsView: View = (fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress
                val top = rect.top
                // Places the progress view relative to the button before it slides up; halves are
                // integer divisions. With button top 1500, height 120 and container height 1800, y
                // is 60 + (1500 − 900) = 660. When the button top is 0 or less, the halves are
                // added instead, giving 60 + 900 = 960.
                val progressY: Float = if (top <= 0) {
                    (rect.height() / 2 + containerRect.height() / 2).toFloat()
                } else {
                    rect.height() / 2 + (top.toFloat() - containerRect.height() / 2)
                }
                progressAsView.y = progressY

                val animate = (fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress.animate()
                // Moves the progress view up by half the container height; a null animator skips
                // the move.
                animate?.translationYBy(-(containerRect.height() / 2).toFloat())

                // Fades the progress view in to full opacity over the same duration.
                ViewAnimations.fadeTo((fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress, 1.0f, duration, null, 12)
            }
            2 -> {
                // Collapse the submit background back into the submit button and fade the progress out.
                val rect = Rect()
                (fragment.binding!! as RewardsDetailsFragmentBinding).submitButton.getGlobalVisibleRect(rect)
                fragment.getHostActivity()?.setActionBarShown(false)
                val duration = fragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                val width = (fragment.binding!! as RewardsDetailsFragmentBinding).container.width
                val height = (fragment.binding!! as RewardsDetailsFragmentBinding).container.height
                val radius = (if (width < height) height else width).toFloat()
                // Same centre and radius as the opening reveal, but running from the full radius
                // down to 0 over the submit background.
                val circularReveal = ViewAnimationUtils.createCircularReveal(
                    (fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitBackground,
                    rect.width() / 2 + rect.left,
                    rect.height() / 2 + rect.top,
                    radius,
                    0.0f,
                )
                circularReveal.interpolator = AccelerateDecelerateInterpolator()
                circularReveal.duration = duration
                circularReveal.start()

                val containerRect = Rect()
                (fragment.binding!! as RewardsDetailsFragmentBinding).container.getGlobalVisibleRect(containerRect)
                val animate = (fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress.animate()
                // Moves the progress view down by half the container height, the opposite of the
                // opening branch's upward move.
                animate?.translationYBy((containerRect.height() / 2).toFloat())

                // The progress view and the success text fade to transparent over the reveal's
                // duration.
                ViewAnimations.fadeTo((fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress, 0.0f, duration, null, 12)
                ViewAnimations.fadeTo((fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress, 0.0f, duration, null, 12)
                ViewAnimations.fadeTo((fragment.binding!! as RewardsDetailsFragmentBinding).tvSuccess, 0.0f, duration, null, 12)
                circularReveal.addListener(RevealAnimatorListener(fragment, 4))
            }
            3 -> {
                // Move the success text under the progress view and switch to the rewards animation.
                val duration = fragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                val progressRect = Rect()
                (fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress.getGlobalVisibleRect(progressRect)
                val successRect = Rect()
                (fragment.binding!! as RewardsDetailsFragmentBinding).tvSuccess.getGlobalVisibleRect(successRect)
                // Gap between the success text's top and the progress view's bottom: text top 900
                // with progress top 300 and height 400 gives 900 − 700 = 200.
                val primaryTextTopPosition = successRect.top - (progressRect.height() + progressRect.top)

                val animate = (fragment.binding!! as RewardsDetailsFragmentBinding).tvSuccess.animate()
                if (animate != null) {
                    // Shifting by minus the gap plus spacing_large puts the text's top
                    // spacing_large below the progress view; with a gap of 200 the top goes from
                    // 900 to 700 + spacing_large.
                    animate.translationYBy(
                        -primaryTextTopPosition.toFloat()
                            + fragment.resources.getDimensionPixelSize(com.bellavia.ordering.R.dimen.spacing_large)
                    )
                    animate.duration = duration
                }
                ViewAnimations.fadeTo((fragment.binding!! as RewardsDetailsFragmentBinding).tvSuccess, 1.0f, duration, null, 12)

                val progressView = (fragment.binding!! as RewardsDetailsFragmentBinding).viewSubmitProgress
                progressView.cancelAnimation()
                // Cancelling, setting repeatCount to 0 and zeroing progress before loading
                // progress_to_rewards makes the new animation start at 0 rather than where
                // submit_progress stopped.
                progressView.repeatCount = 0
                progressView.setProgress(0.0f)
                progressView.setAnimation(com.bellavia.ordering.R.raw.progress_to_rewards)
                progressView.playAnimation()
                // Hands the progress view and the fragment to ViewCallbacks.schedule through a
                // FragmentViewAction.
                ViewCallbacks.schedule(progressView, FragmentViewAction(9, fragment, progressView))
            }
            else -> {
                // Reached for any kind other than 0 to 3; p0 must then be a Bundle or the cast
                // throws.
                val bundle = p0 as Bundle
                // The bundle goes to the parent fragment manager under request_key_top_level_home
                // before the view model is touched.
                fragment.parentFragmentManager.setFragmentResult("request_key_top_level_home", bundle)
                val viewModel = fragment.getViewModel()
                val state = viewModel.state
                // Writes back a copy of the current state with its text emptied; the cast fails if
                // the state value is not a RewardsExchangeUiState.
                state.setValue((state.getValue() as RewardsExchangeUiState).withText(""))
                ViewModelActions.finish(viewModel)
            }
        }
        // Every kind returns Unit, whatever p0 was.
        return Unit
    }
}

/*
 * Five-face satisfaction bar. Tapping a face sweeps an animated highlight across the faces between
 * the old and new rating, then reports the new rating. init tags each face view with its
 * FeedbackRatingType and stores it in ratingViews. onClick reads the tag, works out the range and
 * starts one staggered AnimatorSet per face. isAnimating stays set during the sweep, and
 * onInterceptTouchEvent uses it to block taps until the last animation ends and notifies the
 * FeedbackListener.
 */
package com.bellavia.ordering.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.bellavia.FeedbackListener
import com.bellavia.FeedbackRatingBinding as FeedbackRatingBarBinding
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FeedbackRatingType
import java.util.TreeMap

class FeedbackRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0), View.OnClickListener {

    private var isAnimating = false

    private var listener: FeedbackListener? = null

    /**
     * Starts at DEFAULT, which has no entry in ratingViews, so the first tap sweeps from DEFAULT's
     * value to the tapped face.
     */
    private var selectedRating: FeedbackRatingType = FeedbackRatingType.DEFAULT

    /**
     * Filled only in init with the five faces; a lookup for any other type returns null and is
     * skipped.
     */
    private val ratingViews: TreeMap<FeedbackRatingType, View> = TreeMap()

    init {
        val binding: FeedbackRatingBarBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_feedback_rating, this, true
        )
        binding.highlyDissatisfiedView.apply {
            setOnClickListener(this@FeedbackRatingBar)
            tag = FeedbackRatingType.HIGHLY_DISSATISFIED
            ratingViews[FeedbackRatingType.HIGHLY_DISSATISFIED] = this
        }
        binding.dissatisfiedView.apply {
            setOnClickListener(this@FeedbackRatingBar)
            tag = FeedbackRatingType.DISSATISFIED
            ratingViews[FeedbackRatingType.DISSATISFIED] = this
        }
        binding.neutralView.apply {
            setOnClickListener(this@FeedbackRatingBar)
            tag = FeedbackRatingType.NEUTRAL
            ratingViews[FeedbackRatingType.NEUTRAL] = this
        }
        binding.satisfiedView.apply {
            setOnClickListener(this@FeedbackRatingBar)
            tag = FeedbackRatingType.SATISFIED
            ratingViews[FeedbackRatingType.SATISFIED] = this
        }
        binding.highlySatisfiedView.apply {
            setOnClickListener(this@FeedbackRatingBar)
            tag = FeedbackRatingType.HIGHLY_SATISFIED
            ratingViews[FeedbackRatingType.HIGHLY_SATISFIED] = this
        }
    }

    override fun onClick(v: View) {
        // Views without a FeedbackRatingType tag are ignored, and tapping the already selected
        // face does nothing.
        val rating = v.tag as FeedbackRatingType? ?: return
        val currentRating = selectedRating
        if (rating != currentRating) {
            val currentNumValue = currentRating.value
            val newNumValue = rating.value
            val isRight = newNumValue - currentNumValue > 0
            // The range leaves out the lower end and includes the upper one. Example: from value 1
            // to 4, isRight is true and values 2, 3 and 4 fade in. From 4 to 2, values 3 and 4 are
            // collected, then reversed so 4 fades out before 3. Going left, the newly chosen face
            // itself is not animated.
            val lowerRange = if (isRight) currentNumValue else newNumValue
            val upperRange = if (isRight) newNumValue else currentNumValue
            val animateViews = arrayListOf<View>().apply {
                for (i in lowerRange + 1..upperRange) {
                    // A value with no matching type falls back to DEFAULT, whose view lookup is
                    // null, so that step adds nothing.
                    val animateType = FeedbackRatingType.values().firstOrNull { type ->
                        type.value == i
                    } ?: run {
                        FeedbackRatingType.DEFAULT
                    }
                    val animateView = ratingViews[animateType]
                    if (animateView != null) {
                        add(animateView)
                    }
                }
            }
            if (!isRight) {
                animateViews.reverse()
            }
            isAnimating = true
            // It is raised before use, so the first face waits 100 ms, the second 200 ms, and so
            // on.
            var delayOffset = 0L
            animateViews.forEachIndexed { index, view ->
                val animator = view.findViewById<ImageView>(R.id.animator)
                // Each following view starts 100 ms later than the previous one
                delayOffset += 100L
                val animateAction =
                    if (isRight) {
                        // Made transparent before the delayed fade-in so the highlight does not
                        // show at full opacity while it waits to start.
                        animator.alpha = 0f
                        AnimatorSet().apply {
                            playTogether(
                                ObjectAnimator.ofFloat(
                                    animator, View.ALPHA, 0f, 1f
                                ).apply {
                                    startDelay = delayOffset
                                    interpolator = LinearInterpolator()
                                },
                                ObjectAnimator.ofFloat(
                                    animator, View.SCALE_X, 0.6f, 1f
                                ).apply {
                                    startDelay = delayOffset
                                    interpolator = LinearInterpolator()
                                },
                                ObjectAnimator.ofFloat(
                                    animator, View.SCALE_Y, 0.6f, 1f
                                ).apply {
                                    startDelay = delayOffset
                                    interpolator = LinearInterpolator()
                                }
                            )
                            // The set's duration applies to each child animator, so every face
                            // takes 200 ms after its own delay.
                            duration = 200L
                        }
                    } else {
                        AnimatorSet().apply {
                            playTogether(
                                ObjectAnimator.ofFloat(
                                    animator, View.ALPHA, 1f, 0f
                                ).apply {
                                    startDelay = delayOffset
                                    interpolator = LinearInterpolator()
                                },
                                ObjectAnimator.ofFloat(
                                    animator, View.SCALE_X, 1f, 0.6f
                                ).apply {
                                    startDelay = delayOffset
                                    interpolator = LinearInterpolator()
                                },
                                ObjectAnimator.ofFloat(
                                    animator, View.SCALE_Y, 1f, 0.6f
                                ).apply {
                                    startDelay = delayOffset
                                    interpolator = LinearInterpolator()
                                }
                            )
                            duration = 200L
                        }
                    }
                val lastView = animateViews.lastIndex
                if (index == lastView) {
                    // Only the last face's animation ends the sweep. It clears isAnimating and
                    // reports the rating, so the listener hears of a tap only after the whole
                    // sweep has played.
                    animateAction.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            isAnimating = false
                            listener?.onRatingSelected(rating)
                        }
                    })
                }
                animateAction.start()
            }
            // Stored at once, not at animation end; further taps are already blocked by
            // onInterceptTouchEvent while isAnimating is true.
            selectedRating = rating
        }
    }

    /**
     * While animating, touches are intercepted here so children do not receive them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val intercepted: Boolean
        if (isAnimating) {
            intercepted = true
        } else {
            // When idle, defers to FrameLayout so taps reach the faces.
            intercepted = super.onInterceptTouchEvent(ev)
        }
        return intercepted
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setListener(listener: FeedbackListener) {
        this.listener = listener
    }
}

/*
 * Press-and-hold pay button. Holding the anchor plays a Lottie animation, and releasing early
 * rewinds it. The submit callback runs only if the animation reaches its end while the finger is
 * still down. setPayAnimation loads the animation, and setSubmitListener stores the callback.
 */
package com.bellavia.ordering.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.LottieViewHolder
import com.bellavia.BindingAdapters2
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R

class HoldToPayButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private var submitListener: (() -> Unit)? = null

    private var isHolding = false

    private val binding: LottieViewHolder = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_hold_to_pay, this, true
    ) as LottieViewHolder

    init {
        binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (isHolding) {
                    // Posted so it runs after the animator callback returns, not inside it.
                    post {
                        submitListener?.invoke()
                    }
                }
            }
        })
        binding.anchorView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isHolding = true
                    binding.animationView.playAnimation()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // isHolding is cleared before cancelAnimation, so any end callback raised by
                    // the cancel does not submit. Progress 0 rewinds for the next press.
                    isHolding = false
                    binding.animationView.cancelAnimation()
                    binding.animationView.progress = 0f
                }
            }
            // Every event is consumed, ACTION_DOWN included, so the later UP or CANCEL keeps
            // coming to this listener.
            true
        }
    }

    fun setPayAnimation(resourceId: Int?) {
        binding.apply {
            BindingAdapters2.setAnimationRes(animationView, resourceId, false)
            animationView.progress = 0f
        }
    }

    fun setSubmitListener(successfulClick: () -> Unit) {
        submitListener = successfulClick
    }
}

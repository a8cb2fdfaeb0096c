/*
 * Shows a looping Lottie progress animation in an overlay that swallows clicks. The drawable is
 * built at construction and loads its composition asynchronously from a raw resource. It asks the
 * view to redraw on every animator frame, and onDraw paints it with a centring offset.
 * setProgressState fades the overlay in and starts the drawable, or hides it at once and stops it.
 * Detaching stops the animation, and attaching restarts it only if it was running before and the
 * view is visible.
 */
package com.bellavia.ordering.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.utils.Utils
import com.bellavia.ordering.R
import com.bellavia.prepareForShow

class ProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), ValueAnimator.AnimatorUpdateListener {

    private var alphaAnimator: ViewPropertyAnimator? = null
    private var progressDrawable: LottieDrawable? = null
    /**
     * True only between a detach that found the drawable animating and the next attach.
     */
    private var resumeOnAttach = false

    init {
        initProgressDrawable()
        setBackgroundColor(context.getColor(R.color.transparent))
        // An empty listener makes the view clickable, so taps land here instead of on the views
        // underneath.
        setOnClickListener { }
    }

    fun initProgressDrawable() {
        progressDrawable = LottieDrawable()
        progressDrawable!!.setSystemAnimationsAreEnabled(
            Utils.getAnimationScale(context) != 0f)
        progressDrawable!!.callback = this
        progressDrawable!!.run {
            addAnimatorUpdateListener(this@ProgressView)
            val applicationContext = context.applicationContext
            val driver = this
            LottieCompositionFactory.fromRawRes(
                applicationContext,
                R.raw.progress_chilli_pepper
            ).addListener { driver.setComposition(it) }
            repeatCount = ValueAnimator.INFINITE
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        progressDrawable?.run {
            canvas.save()
            // The offset is half the gap between the view and its minimum size, e.g. width 300 and
            // minimumWidth 100 shift the drawing by 100.
            canvas.translate(
                ((width - minimumWidth) / 2).toFloat(),
                ((height - minimumHeight) / 2).toFloat()
            )
            draw(canvas)
            canvas.restore()
        }
    }

    fun setProgressState(isVisible: Boolean) {
        if (isVisible) {
            prepareForShow(this)
            alphaAnimator?.cancel()
            alphaAnimator = null
            visibility = VISIBLE
            alpha = 0f
            if (progressDrawable == null) {
                initProgressDrawable()
            }
            progressDrawable?.start()
            // Fades from 0 to 1 over the platform short animation time; any earlier fade is
            // cancelled above, so two fades never run together.
            alphaAnimator = animate().alpha(1f).setDuration(
                resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            )
        } else {
            visibility = GONE
            progressDrawable?.stop()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach && visibility == VISIBLE) {
            progressDrawable?.start()
        }
        resumeOnAttach = false
    }

    override fun onDetachedFromWindow() {
        resumeOnAttach = progressDrawable?.isAnimating == true
        progressDrawable?.stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}

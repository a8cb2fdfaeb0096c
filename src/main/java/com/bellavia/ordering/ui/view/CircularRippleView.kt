/*
 * Draws a filled circle that grows from a start radius to an end radius and can shrink back,
 * reporting every frame and the end of growth to a listener. The outer layout reads colour, radii,
 * duration and a type label from XML, builds one Paint, and adds a hidden, centred RippleView
 * sized for the end radius. startRippleAnimation shows the circle and animates RippleView's radius
 * forward, and reverseRippleAnimation animates it toward radiusThreshold. The isAnimating flag
 * orders these calls: start runs only when it is false, reverse only when it is true, and each
 * flips it.
 */
package com.bellavia.ordering.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.bellavia.ordering.R

class CircularRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), Animator.AnimatorListener {
    companion object {
        /**
         * Target radius of every reverse animation, in the same pixel units as the animated
         * radius.
         */
        const val radiusThreshold = 120f
        /**
         * Motion type codes for listeners; the update callbacks send the same strings as literals,
         * so changing these constants alone would not change what listeners receive.
         */
        const val rippleEventStart = "0"
        const val rippleEventReverse = "1"
    }

    /**
     * When null, each callback is skipped, and the animations still run.
     */
    var rippleEventListener: RippleEventListener? = null
    private lateinit var paint: Paint
    private val defaultDuration = 2000
    private var color = 0
    private var startRadius = 0.0f
    private var endRadius = 0.0f
    /**
     * Last radius reported by the forward animator; it is handed to rippleAnimationEndEvent so a
     * caller can reverse from where growth stopped.
     */
    private var startAnimatedValue = 0.0f
    private var duration: Long = defaultDuration.toLong()
    private lateinit var rippleView: RippleView
    /**
     * Stays empty when the layout does not set the type attribute.
     */
    private var rippleType = ""
    private var isAnimating = false
    /**
     * Read by cancelRippleAnimation only while isAnimating is true, which happens only after
     * startRippleAnimation has assigned it.
     */
    private lateinit var scaleXAnimator: ObjectAnimator

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CircularRippleView
        )

        // The numeric indices are positions within R.styleable.CircularRippleView, so they must
        // follow that array's order whenever attributes are added or renamed.
        color = typedArray.getColor(
            2,
            ContextCompat.getColor(getContext(), R.color.chocolate_brown)
        )
        startRadius = typedArray.getDimension(
            4,
            measuredWidth.toFloat()
        )
        endRadius = typedArray.getDimension(
            1,
            (measuredWidth * 2).toFloat()
        )
        // Falls back to 2000 ms when the attribute is absent.
        duration = typedArray.getInteger(
            0,
            defaultDuration
        ).toLong()
        rippleType = typedArray.getString(
            3
        ) ?: ""

        // initializePaint must run first, because RippleView is built with the paint field, and
        // reading an unset lateinit throws.
        initializePaint()
        initializeRippleView(endRadius, startRadius)

        typedArray.recycle()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Fires when the forward animator finishes; an Android animator that is cancelled while
        // running also ends, so cancelRippleAnimation triggers this before it removes the
        // listeners.
        rippleEventListener?.rippleAnimationEndEvent(rippleType, startAnimatedValue)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }


    /**
     * Starts from the larger of animatedValue and startRadius, so a resumed ripple never drops
     * below its start size; with startRadius 30 and animatedValue 50, the radius runs from 50 to
     * endRadius.
     */
    fun startRippleAnimation(playTime: Long, animatedValue: Float) {
        if (!isAnimating) {
            // ObjectAnimator finds setRadius on RippleView from the property name "radius", so
            // renaming that method stops the circle from updating.
            scaleXAnimator = ObjectAnimator.ofFloat(
                rippleView,
                "radius",
                if (animatedValue > startRadius) animatedValue else startRadius,
                endRadius
            )
            scaleXAnimator.addUpdateListener { valueAnimator ->
                startAnimatedValue = valueAnimator.animatedValue as Float
                rippleEventListener?.rippleAnimationMotionEvent(
                    valueAnimator.currentPlayTime,
                    startAnimatedValue,
                    "0",
                    rippleType
                )
            }
            // The duration is the larger of playTime and the configured duration: with 2000 ms
            // configured, a playTime of 1500 gives 2000 and a playTime of 3000 gives 3000.
            val animationDuration = if (playTime <= duration) duration else playTime
            scaleXAnimator.setDuration(animationDuration)
            scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
            // Only the forward animator gets this listener, so only growth produces an end event.
            scaleXAnimator.addListener(this)
            rippleView.visibility = VISIBLE
            scaleXAnimator.start()
            isAnimating = true
        }
    }

    /**
     * isAnimating stays true here, so a later reverseRippleAnimation is still accepted and
     * startRippleAnimation is not.
     */
    fun cancelRippleAnimation() {
        if (isAnimating) {
            scaleXAnimator.cancel()
            // Removing the listeners stops this animator from sending any further motion events.
            scaleXAnimator.removeAllListeners()
            scaleXAnimator.removeAllUpdateListeners()
        }
    }

    /**
     * Replaces scaleXAnimator with one that runs from animatedValue to radiusThreshold for exactly
     * playTime ms; for example, 300f with a playTime of 400 shrinks to 120f over 400 ms. It has no
     * end listener, so only motion events of type "1" report it.
     */
    fun reverseRippleAnimation(playTime: Long, animatedValue: Float) {
        if (isAnimating) {
            scaleXAnimator = ObjectAnimator.ofFloat(
                rippleView,
                "radius",
                animatedValue,
                radiusThreshold
            )
            scaleXAnimator.addUpdateListener { valueAnimator ->
                rippleEventListener?.rippleAnimationMotionEvent(
                    valueAnimator.currentPlayTime,
                    valueAnimator.animatedValue as Float,
                    "1",
                    rippleType
                )
            }
            val animationDuration = playTime
            scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
            scaleXAnimator.setDuration(animationDuration)
            scaleXAnimator.start()
            // Clearing the flag lets the next startRippleAnimation run.
            isAnimating = false
        }
    }

    private fun initializeRippleView(
        endRadius: Float,
        startRadius: Float
    ) {
        rippleView = RippleView(context, paint, startRadius)
        // The square side is endRadius truncated and then doubled, so 150.7 gives 300 px, which
        // fits the circle at its full end radius; the view stays invisible until
        // startRippleAnimation.
        val rippleLayoutParams = LayoutParams(endRadius.toInt() * 2, endRadius.toInt() * 2)
        rippleLayoutParams.addRule(CENTER_IN_PARENT, TRUE)
        addView(rippleView, rippleLayoutParams)
        rippleView.visibility = INVISIBLE
    }

    private fun initializePaint() {
        paint = Paint()
        paint.color = color
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

    }


    /**
     * Draws its circle centred in its own bounds, using the shared paint and a radius in pixels.
     */
    class RippleView(context: Context, private val paint: Paint, private var radius: Float) :
        View(context) {

        fun setRadius(radius: Float) {
            this.radius = radius
            // invalidate schedules a redraw, so each animator frame appears on screen.
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawCircle(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                radius,
                paint
            )
        }
    }

    interface RippleEventListener {
        /**
         *@param rippleType type name of Ripple View which is provided in layout file
         *@param startAnimatedValue float value of circle radius, which is play earlier before
         * animation end
         */
        fun rippleAnimationEndEvent(
            rippleType: String,
            startAnimatedValue: Float
        )

        /**
         *@param playTime current play time of animation in milli-seconds
         *@param animatedValue float value of circle radius
         *@param motionType valid values are [rippleEventStart | rippleEventReverse]
         *@param rippleType type name of Ripple View which is provided in layout file
         */
        fun rippleAnimationMotionEvent(
            playTime: Long,
            animatedValue: Float,
            motionType: String,
            rippleType: String
        )
    }
}

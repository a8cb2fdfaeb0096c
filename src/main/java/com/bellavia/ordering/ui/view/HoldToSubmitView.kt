/*
 * Turns a press-and-hold on the container into a wallet submit by chaining two ripple animations.
 * A press starts the light ripple, and also the dark one if the last ripple to report was dark.
 * When the light ripple ends while the finger is still down, the dark ripple starts. When the dark
 * ripple ends while still held, the listener gets the vertical centre of the circle on screen.
 * Both ripple views report progress through rippleAnimationMotionEvent, which saves play time and
 * value per ripple so later start and reverse calls resume from there; release, touch cancel or an
 * AnimationCancelEvent reverse what is running.
 */
package com.bellavia.ordering.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bellavia.ordering.R
import com.bellavia.ordering.model.event.checkout.AnimationCancelEvent
import com.bellavia.ordering.model.event.checkout.CheckoutBus
import com.bellavia.ordering.util.StringUtils

import org.greenrobot.eventbus.Subscribe

class HoldToSubmitView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle),
    View.OnTouchListener, CircularRippleView.RippleEventListener {

    /**
     * Receives the completed hold; while null, a finished hold plays the animations and nothing
     * else.
     */
    var walletSubmitListener: WalletSubmitListener? = null

    private var startedFullScreenAnimation = false
    private val rippleTypeLight = "0"
    private val rippleTypeDark = "1"
    /**
     * Type of the last ripple that reported, either from progress or from an end event; it is
     * empty until the first report, and ACTION_DOWN treats empty like light.
     */
    private var rippleType = ""
    /**
     * The light and dark pairs hold progress from motionType "0" reports and are passed to
     * reverseRippleAnimation, so a release reverses from the last saved point.
     */
    private var lightRipplePlayTime = 0L
    private var lightRippleAnimationValue = 0F
    private var darkRipplePlayTime = 0L
    private var darkRippleAnimationValue = 0F
    /**
     * The outer (light) and inner (dark) pairs hold progress from motionType "1" reports and are
     * passed to startRippleAnimation on the next press; before any report they are 0L and 0F.
     */
    private var outerReversePlayTime = 0L
    private var outerReverseAnimationValue = 0F
    private var innerReverseRipplePlayTime = 0L
    private var innerReverseRippleAnimationValue = 0F
    /**
     * True only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; end events check it, so the
     * chain advances only while the finger is down.
     */
    private var isOnTouchEnabled = false


    init {
        View.inflate(context, R.layout.partial_hold_to_submit, this)
        findViewById<LinearLayout>(R.id.holdToSubmitContainer).setOnTouchListener(this)


        // Both ripples report to this view; without these listeners the saved play times and
        // values stay at zero.
        findViewById<CircularRippleView>(R.id.darkRippleView).apply {
            rippleEventListener = this@HoldToSubmitView
        }
        findViewById<CircularRippleView>(R.id.lightRippleView).apply {
            rippleEventListener = this@HoldToSubmitView
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        // A null event matches no branch and is still reported as consumed.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isOnTouchEnabled = true
                startedFullScreenAnimation = true
                CheckoutBus.holdToSubmitTouch(isOnTouchEnabled)
                // Example: on the first press rippleType is "", so only the light ripple starts,
                // from 0L and 0F.
                if (rippleTypeLight == rippleType || StringUtils.isEmpty(rippleType)) {
                    findViewById<CircularRippleView>(R.id.lightRippleView).startRippleAnimation(
                            outerReversePlayTime, outerReverseAnimationValue
                    )
                } else if (rippleTypeDark == rippleType) {
                    findViewById<CircularRippleView>(R.id.lightRippleView).startRippleAnimation(
                            outerReversePlayTime, outerReverseAnimationValue
                    )
                    findViewById<CircularRippleView>(R.id.darkRippleView).startRippleAnimation(
                            innerReverseRipplePlayTime, innerReverseRippleAnimationValue
                    )
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cleared first, so any end event that arrives after release neither starts the
                // dark ripple nor submits.
                isOnTouchEnabled = false

                // With rippleType still empty, neither branch runs and nothing is reversed.
                if (rippleTypeLight == rippleType) {
                    findViewById<CircularRippleView>(R.id.lightRippleView).cancelRippleAnimation()
                    findViewById<CircularRippleView>(R.id.lightRippleView).reverseRippleAnimation(
                            lightRipplePlayTime, lightRippleAnimationValue
                    )
                } else if (rippleTypeDark == rippleType) {
                    cancelAndReverseAnimation()
                }
            }
        }
        // Returning true from ACTION_DOWN keeps the rest of the gesture coming to this listener.
        return true
    }

    override fun rippleAnimationMotionEvent(playTime: Long, animatedValue: Float, motionType: String,
                                            rippleType: String) {

        // Overwritten on every report, so the latest reporting ripple decides what the next press
        // or release does.
        this.rippleType = rippleType
        when (motionType) {
            "0" -> {
                if (rippleTypeLight == rippleType) {
                    lightRipplePlayTime = playTime
                    lightRippleAnimationValue = animatedValue
                } else if (rippleTypeDark == rippleType) {
                    darkRipplePlayTime = playTime
                    darkRippleAnimationValue = animatedValue
                }
            }
            "1" -> {
                if (rippleTypeLight == rippleType) {
                    // An exact float match: the touch state is posted again only when the light
                    // ripple reports a value of exactly 120F with motionType "1".
                    if (animatedValue == 120F) {
                        CheckoutBus.holdToSubmitTouch(isOnTouchEnabled)
                    }
                    outerReversePlayTime = playTime
                    outerReverseAnimationValue = animatedValue
                } else if (rippleTypeDark == rippleType) {
                    innerReverseRipplePlayTime = playTime
                    innerReverseRippleAnimationValue = animatedValue
                }
            }
        }
    }

    override fun rippleAnimationEndEvent(rippleType: String, startAnimatedValue: Float) {
        this.rippleType = rippleType
        val location = IntArray(2)
        // The dark ripple starts only if the finger is still down when the light ripple ends.
        if (rippleTypeLight == rippleType && isOnTouchEnabled) {
            findViewById<CircularRippleView>(R.id.darkRippleView).startRippleAnimation(innerReverseRipplePlayTime,
                    innerReverseRippleAnimationValue)
        } else if (rippleTypeDark == rippleType && isOnTouchEnabled) {
            // location[1] is the top edge in screen pixels, and adding half the height gives the
            // centre; for example, a top of 800 and a height of 200 give y 900.
            findViewById<CircularView>(R.id.circularView).getLocationOnScreen(location)
            walletSubmitListener?.let {
                it.onWalletSubmit(location[1] + (findViewById<CircularView>(R.id.circularView).height / 2), startAnimatedValue)
            }
        }
    }

    @Subscribe
    fun onAnimationCancel(event: AnimationCancelEvent) {
        cancelAndReverseAnimation()
    }

    /**
     * Cancels both ripples, then reverses each from its motionType "0" progress, whichever ripple
     * was running.
     */
    private fun cancelAndReverseAnimation() {
        findViewById<CircularRippleView>(R.id.lightRippleView).cancelRippleAnimation()
        findViewById<CircularRippleView>(R.id.darkRippleView).cancelRippleAnimation()
        findViewById<CircularRippleView>(R.id.lightRippleView).reverseRippleAnimation(
                lightRipplePlayTime, lightRippleAnimationValue
        )
        findViewById<CircularRippleView>(R.id.darkRippleView).reverseRippleAnimation(
                darkRipplePlayTime, darkRippleAnimationValue
        )
    }

    interface WalletSubmitListener {
        fun onWalletSubmit(y: Int, animatedValue: Float)
    }
}

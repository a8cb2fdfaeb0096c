/*
 * Shows a bottom-sheet card telling the user how to collect a pickup order, with a Lottie
 * animation chosen by order type. setData fills the title and description and records the type
 * that the animation code later reads. Assigning bottomSheetBehavior installs a state callback:
 * expanding plays a one-shot intro after previewContent, or an endless loop otherwise, and
 * collapsing cancels the animation. previewContent expands the sheet after one second and
 * collapses it eight seconds later. hide slides the card off screen, then hides the sheet and
 * calls the hosting OrderStatusActivity; pending handler work is dropped on detach.
 */
package com.bellavia.ordering.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PickupOrderStatusBottomSheetView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Animator.AnimatorListener {

    // The setter replaces any earlier callback on the new behavior. setData must run before the
    // sheet first expands, because the expand branch reads the lateinit orderStatusType and throws
    // if it is still unset.
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        set(value) {
            field = value
            field?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // isPreviewContent is true only from previewContent until the intro
                            // starts, so the first expansion after a preview plays the intro and
                            // later expansions play the loop.
                            if (isPreviewContent) {
                                startIntroAnimation()
                            } else {
                                startLoopAnimation(LottieDrawable.INFINITE)
                            }
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> cancelAnimation()
                        BottomSheetBehavior.STATE_HIDDEN -> { /* no-op */
                        }
                        BottomSheetBehavior.STATE_DRAGGING -> { /* no-op */
                        }
                        BottomSheetBehavior.STATE_SETTLING -> { /* no-op */
                        }
                    }
                }
            })
        }

    private var isPreviewContent = false
    private var isLoopAnimation = false
    private var loopRepeatCount = 0
    private lateinit var orderStatusType: OrderStatusType
    // Each asset folder is paired with the matching raw animation in startIntroAnimation or
    // startLoopAnimation, so the images load from the right folder.
    private val chipotlaneIntro = "lottie/chipotlane/intro"
    private val chipotlaneLoop = "lottie/chipotlane/loop"
    private val pickupIntro = "lottie/pickup/intro"
    private val pickupLoop = "lottie/pickup/loop"
    private val payAtPickupIntro = "lottie/payatpickup/intro"
    private val payAtPickupLoop = "lottie/payatpickup/loop"

    // A Handler built with no Looper argument binds to the constructing thread's looper, so this
    // view must be created on a thread that has one, normally the main thread.
    private val previewContentHandler = Handler()
    private val hideContentHandler = Handler()

    // collapseHandler is declared further down; that is fine because it is only read when run()
    // executes, after construction has finished. Worked timing: previewContent posts this 1000 ms
    // later, and the collapse follows 8000 ms after the expand.
    private val previewContentRunnable = object : Runnable {
        override fun run() {
            if (isAttachedToWindow) {
                expand()
                collapseHandler.postDelayed(collapseRunnable, PREVIEW_INITIAL_DISPLAY_DURATION)
            }
        }
    }

    // Does nothing if the view was detached before the one-second delay elapsed.
    private val hideContentRunnable = object : Runnable {
        override fun run() {
            if (isAttachedToWindow) {
                hide()
            }
        }
    }

    enum class OrderStatusType {
        CHIPOTLANE, PICKUP, PAY_AT_PICKUP
    }

    init {
        // Attaching to this view is what lets the later findViewById calls find the title,
        // description, card and Lottie children.
        LayoutInflater.from(context).inflate(R.layout.partial_order_status_bottom_sheet, this, true)
        orientation = VERTICAL
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Clearing all three handlers stops a queued expand, collapse or hide from driving a sheet
        // that is no longer shown; removeCallbacksAndMessages(null) also drops the lambda posted
        // by hide.
        previewContentHandler.removeCallbacks(previewContentRunnable)
        collapseHandler.removeCallbacks(collapseRunnable)
        hideContentHandler.removeCallbacksAndMessages(null)
    }

    // PICKUP and PAY_AT_PICKUP share a title and differ only in the description.
    fun setData(type: OrderStatusType) {
        orderStatusType = type

        val (titleRes, descRes) = when (orderStatusType) {
            OrderStatusType.CHIPOTLANE -> Pair(R.string.chipotlane_pickup_title, R.string.grab_your_order_at_driveup)
            OrderStatusType.PICKUP -> Pair(R.string.pickup_instructions_title, R.string.go_straight_to_pickup)
            OrderStatusType.PAY_AT_PICKUP -> Pair(R.string.pickup_instructions_title, R.string.go_to_register_to_pickup_and_pay)
        }

        findViewById<TextView>(R.id.title).text = context.getString(titleRes)
        findViewById<TextView>(R.id.description).text = context.getString(descRes)
    }

    private fun expand() {
        // Turning off hideable keeps the user from swiping the expanded sheet away.
        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private val collapseHandler = Handler()
    private val collapseRunnable = object : Runnable {
        override fun run() {
            if (isAttachedToWindow) {
                collapse()
            }
        }
    }

    fun collapse() {
        // When the sheet is already collapsed or still settling, the call is skipped, so a
        // scheduled collapse that lands during a settle is dropped rather than retried. With no
        // behavior set, the state is null, neither test matches, and the calls below do nothing.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED ||
            bottomSheetBehavior?.state == BottomSheetBehavior.STATE_SETTLING
        ) return

        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    // The slide and the delayed hide both take 1000 ms, so the card is off screen just as the
    // sheet is switched to hidden.
    fun hide() {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) return

        translateBottomSheet()
        // Posted on hideContentHandler, which onDetachedFromWindow clears, so this block does not
        // run after detach.
        hideContentHandler.postDelayed({
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

            // The cast requires the view to be inflated with an OrderStatusActivity as its
            // context; any other context throws ClassCastException.
            val activity = context as OrderStatusActivity
            activity.showFinalOrderStatus()
        }, ANIMATION_DELAY_DURATION)
    }

    // The flag is set right after posting, but the runnable cannot run before this method returns
    // on the same thread, so the expansion always sees it.
    fun previewContent() {
        previewContentHandler.postDelayed(previewContentRunnable, ANIMATION_DELAY_DURATION)
        isPreviewContent = true
    }

    // Together with hide's own delay, the sheet is hidden and the final status shown about two
    // seconds after this call.
    fun hideContent() {
        // Posted on hideContentHandler, which onDetachedFromWindow clears.
        hideContentHandler.postDelayed(hideContentRunnable, ANIMATION_DELAY_DURATION)
    }

    private fun translateBottomSheet() {
        // The distance from this view's top to the bottom of the display; e.g. a 1920 px screen
        // with top at 1400 gives 520 px, so the card slides down by that much from its current
        // offset.
        val collapsedHeight = Resources.getSystem().displayMetrics.heightPixels - top
        val slideAnimator = ValueAnimator.ofFloat(
            findViewById<CardView>(R.id.pickupBottomSheetContainer).translationY,
            collapsedHeight.toFloat()
        ).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                findViewById<CardView>(R.id.pickupBottomSheetContainer).translationY = valueAnimator.animatedValue as Float
                // The lookup is repeated on every animation frame.
                findViewById<CardView>(R.id.pickupBottomSheetContainer).requestLayout()
            }
            duration = ANIMATION_DELAY_DURATION
        }
        slideAnimator.start()
    }

    override fun onAnimationRepeat(animation: Animator?) { /* no-op */ }

    override fun onAnimationEnd(animation: Animator?) { /* no-op */ }

    override fun onAnimationCancel(animation: Animator?) { /* no-op */ }

    override fun onAnimationStart(animation: Animator?) { /* no-op */ }

    // repeatCount 0 plays the intro once. Clearing isPreviewContent makes later expansions use the
    // loop.
    private fun startIntroAnimation() {
        isLoopAnimation = false
        when (orderStatusType) {
            OrderStatusType.CHIPOTLANE -> {
                findViewById<LottieAnimationView>(R.id.lottieView).setImageAssetsFolder(chipotlaneIntro)
                findViewById<LottieAnimationView>(R.id.lottieView).setAnimation(R.raw.anim_chipotlane_intro)
            }
            OrderStatusType.PICKUP -> {
                findViewById<LottieAnimationView>(R.id.lottieView).setImageAssetsFolder(pickupIntro)
                findViewById<LottieAnimationView>(R.id.lottieView).setAnimation(R.raw.anim_pickup_intro)
            }
            OrderStatusType.PAY_AT_PICKUP -> {
                findViewById<LottieAnimationView>(R.id.lottieView).setImageAssetsFolder(payAtPickupIntro)
                findViewById<LottieAnimationView>(R.id.lottieView).setAnimation(R.raw.anim_payatpickup_intro)
            }
        }
        findViewById<LottieAnimationView>(R.id.lottieView).repeatCount = 0
        findViewById<LottieAnimationView>(R.id.lottieView).playAnimation()
        isPreviewContent = false
    }

    // Called with LottieDrawable.INFINITE from the expand callback, so the loop runs until a
    // collapse cancels it.
    private fun startLoopAnimation(repeatCount: Int) {
        loopRepeatCount = repeatCount
        isLoopAnimation = true
        when (orderStatusType) {
            OrderStatusType.CHIPOTLANE -> {
                findViewById<LottieAnimationView>(R.id.lottieView).setImageAssetsFolder(chipotlaneLoop)
                findViewById<LottieAnimationView>(R.id.lottieView).setAnimation(R.raw.anim_chipotlane_loop)
            }
            OrderStatusType.PICKUP -> {
                findViewById<LottieAnimationView>(R.id.lottieView).setImageAssetsFolder(pickupLoop)
                findViewById<LottieAnimationView>(R.id.lottieView).setAnimation(R.raw.anim_pickup_loop)
            }
            OrderStatusType.PAY_AT_PICKUP -> {
                findViewById<LottieAnimationView>(R.id.lottieView).setImageAssetsFolder(payAtPickupLoop)
                findViewById<LottieAnimationView>(R.id.lottieView).setAnimation(R.raw.anim_payatpickup_loop)
            }
        }
        findViewById<LottieAnimationView>(R.id.lottieView).repeatCount = repeatCount
        findViewById<LottieAnimationView>(R.id.lottieView).playAnimation()
    }

    private fun cancelAnimation() {
        findViewById<LottieAnimationView>(R.id.lottieView).cancelAnimation()
    }

    companion object {
        /**
         * Used both as the delay before preview or hide and as the slide duration; 8000 ms is how
         * long the preview stays expanded.
         */
        private const val ANIMATION_DELAY_DURATION = 1000L
        private const val PREVIEW_INITIAL_DISPLAY_DURATION = 8000L
    }
}

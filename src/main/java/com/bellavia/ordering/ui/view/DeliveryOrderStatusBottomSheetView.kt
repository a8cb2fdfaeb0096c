/*
 * Shows a delivery order's progress in a bottom sheet: four status steps linked by three progress
 * bars, a description line, and a Lottie animation that plays while the sheet is expanded. setData
 * fills the description. updateOldStatus draws the current step at once. updateNewStatus animates
 * the bars from the old step to the new one, and each finished bar can start the next. Handler
 * runnables expand the sheet, collapse it ten seconds later, and after Delivered or Cancelled
 * slide the card away and hide the sheet. The flags isPreviewContent, isLoopAnimation,
 * loopRepeatCount and collapseView are shared by the sheet callback, the runnables and the Lottie
 * end listener.
 */
package com.bellavia.ordering.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusActivity
import com.bellavia.ordering.util.ViewUtility.setTextAndVisibility
import com.bellavia.ordering.util.ViewUtility.setTextAppearance
import com.bellavia.ordering.util.ViewUtility.setTextColor
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * View responsible for displaying preview content for delivery orders
 */
class DeliveryOrderStatusBottomSheetView
/**
 * JvmOverloads generates the one-, two- and three-argument constructors that Java callers and
 * layout inflation expect. The class is also the Animator.AnimatorListener that startLoopAnimation
 * attaches to the Lottie view.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Animator.AnimatorListener {
    // Asset folders for Lottie images. startLoopAnimation pairs each folder with the raw animation
    // resource of the same stage, so the folder and the animation have to be changed together.
    private val deliverySoon = "lottie/delivery/delivering-soon"
    private val deliveryOnTheWay = "lottie/delivery/delivery-on-the-way"
    private val deliveryHeadedToPickUp = "lottie/delivery/delivery-headed-to-pickup"
    private val deliveryOrderReceived = "lottie/delivery/delivery-order-received"
    // Both drawables are loaded once and reused on every step icon: iconChecked marks a finished
    // step and iconWait marks the step in progress.
    private val iconChecked = ContextCompat.getDrawable(context, R.drawable.ic_oval_green)
    private val iconWait = ContextCompat.getDrawable(context, R.drawable.ic_oval_wait)
    // Every sheet move in this class goes through this property with null-safe calls, so expand,
    // collapse and hide do nothing until it is set. Assigning a non-null behavior also registers
    // the callback that drives the Lottie loop and the slide translation.
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        set(value) {
            field = value
            // setBottomSheetCallback replaces any callback already on the behavior. Assigning null
            // leaves the old behavior's callback in place.
            value?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // Expanding starts the loop only during a preview. Passing -1 makes
                            // the first onAnimationEnd play the animation once more with 0, and
                            // the end of that second play schedules the collapse.
                            if (isPreviewContent)
                                startLoopAnimation(-1)
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            // Cancels the Lottie play on collapse. onAnimationEnd also checks for
                            // the EXPANDED state, so an end that arrives after collapsing does not
                            // restart the loop.
                            cancelAnimation()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The slide distance is twice the status button height plus 70dp in pixels.
                    // With a 48 px button and density 2: 96 + 140 = 236 px, so at slideOffset 0.5
                    // the status container moves down 118 px. BottomSheetBehavior reports negative
                    // offsets below the collapsed position, so there the container moves up.
                    val deliveryOrderStatusHeight = 70f
                    val offset = (findViewById<Button>(R.id.deliveryOrderStatus).height * 2) +
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, deliveryOrderStatusHeight, resources.displayMetrics)
                    findViewById<FrameLayout>(R.id.statusContainer).translationY = offset * slideOffset
                    // The Lottie view is shown only when the sheet is fully expanded at exactly
                    // 1f. At any lower offset, including mid-drag, it is INVISIBLE, so it keeps
                    // its space in the layout.
                    if (slideOffset == 1f) {
                        findViewById<LottieAnimationView>(R.id.deliveryLottieView).visibility = View.VISIBLE
                    } else {
                        findViewById<LottieAnimationView>(R.id.deliveryLottieView).visibility = View.INVISIBLE
                    }
                }
            })
        }
    // Written by setData and read by startLoopAnimation to choose the animation. A null or unknown
    // status leaves whatever animation was loaded before.
    private var orderStatusType: String? = null
    // True while a preview is running. It gates the loop start in onStateChanged and the replay in
    // onAnimationEnd, and onAnimationEnd sets it back to false once the collapse is scheduled.
    private var isPreviewContent: Boolean = false
    // isLoopAnimation and loopRepeatCount are both set by startLoopAnimation. A count of 0 on
    // animation end means the final play has finished.
    private var isLoopAnimation: Boolean = false
    private var loopRepeatCount: Int = 0
    // Blocks collapseRunnable after its first collapse. Only statusChangeRunnable sets it back to
    // false.
    private var collapseView: Boolean = false

    // String constants grouped with a runtime-retained annotation. No other member of this class
    // reads them.
    object ViewType {
        const val HOME = "home"
        const val PUSH_NOTIFICATION = "push_notification"
        const val ORDER_STATUS = "order_status"

        @Retention(AnnotationRetention.RUNTIME)
        annotation class Type
    }

    // Handler() binds to the Looper of the thread that builds the view. This handler also carries
    // hideContentRunnable and the delayed hide step, so the single removeCallbacksAndMessages call
    // on detach drops all of them.
    private val previewContentHandler: Handler = Handler()
    private val previewContentRunnable: Runnable = object : Runnable {
        override fun run() {
            // Each delayed runnable checks isAttachedToWindow because it can fire after the view
            // leaves the window. onDetachedFromWindow also removes them.
            if (isAttachedToWindow) {
                expand()
                // With previewContent the timeline is: expand at 500 ms, then a collapse attempt
                // 10,000 ms later, at 10.5 s.
                collapseHandler.postDelayed(collapseRunnable, PREVIEW_EXPAND_DURATION)
            }
        }
    }

    private val collapseHandler: Handler = Handler()
    private val collapseRunnable: Runnable = object : Runnable {
        override fun run() {
            // collapseView lets this runnable collapse only once per arming. Duplicate posts from
            // onAnimationEnd and the expand runnables do nothing after the first.
            if (isAttachedToWindow && !collapseView) {
                collapse()
                collapseView = true
            }
        }
    }

    private val pushContentHandler: Handler = Handler()
    // Used by previewPushContent. The sheet collapses at 500 ms, expands at 1000 ms and collapses
    // again at 11,000 ms.
    private val pushContentRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isAttachedToWindow) {
                collapse()
                previewContentHandler.postDelayed(previewContentRunnable, PREVIEW_INITIAL_DELAY_DURATION)
            }
        }
    }

    // This runnable has no handler of its own. hideContent posts it on previewContentHandler.
    private val hideContentRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isAttachedToWindow) hide()
        }
    }

    private val statusChangeHandler = Handler()
    private val statusChangeRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isAttachedToWindow) {
                expand()
                collapseHandler.postDelayed(collapseRunnable, PREVIEW_EXPAND_DURATION)
                // Re-arms collapseRunnable so a sheet that an earlier preview already collapsed
                // once is collapsed again after this expand.
                collapseView = false
            }
        }
    }


    init {
        // attachToRoot true adds the layout's children straight into this LinearLayout, and every
        // findViewById below searches that subtree.
        LayoutInflater.from(context).inflate(R.layout.partial_delivery_order_status_bottom_sheet, this, true)
        orientation = LinearLayout.VERTICAL
    }

    private fun statusChangeAnimation() {
        // Shows a newly reached step: the sheet expands after 500 ms and collapses 10 s after
        // that.
        statusChangeHandler.postDelayed(statusChangeRunnable, PREVIEW_INITIAL_DELAY_DURATION)

    }

    // Marks the preview so that reaching EXPANDED starts the Lottie loop, then expands after 500
    // ms and collapses 10 s later.
    fun previewContent() {
        isPreviewContent = true
        previewContentHandler.postDelayed(previewContentRunnable, PREVIEW_INITIAL_DELAY_DURATION)
    }

    // Same as previewContent, except the sheet is first collapsed at 500 ms and expanded only 500
    // ms after that.
    fun previewPushContent() {
        isPreviewContent = true
        pushContentHandler.postDelayed(pushContentRunnable, PREVIEW_INITIAL_DELAY_DURATION)
    }

    // post without delay runs the collapse on a later turn of the message loop. The flag makes a
    // later expand play the Lottie loop.
    fun previewCollapsedState() {
        isPreviewContent = true
        collapseHandler.post(collapseRunnable)
    }

    private fun hideContent() {
        // Waits 2000 ms, four times the 500 ms initial delay, so the final step's animations can
        // play before the sheet is hidden. It is posted on previewContentHandler, which
        // onDetachedFromWindow clears.
        previewContentHandler.postDelayed(hideContentRunnable, PREVIEW_INITIAL_DELAY_DURATION * 4)
    }

    // Removes every pending runnable so none of them touches the sheet after detach. The Lottie
    // listeners are removed so a late animation end cannot call back into this view.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        previewContentHandler.removeCallbacksAndMessages(null)
        collapseHandler.removeCallbacks(collapseRunnable)
        pushContentHandler.removeCallbacks(pushContentRunnable)
        statusChangeHandler.removeCallbacks(statusChangeRunnable)
        findViewById<LottieAnimationView>(R.id.deliveryLottieView).clearAnimation()
        findViewById<LottieAnimationView>(R.id.deliveryLottieView).removeAllAnimatorListeners()
    }

    // Only the end event is used. Repeat, cancel and start do nothing.
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

    // Trace for an expanded preview: the first play ends with loopRepeatCount -1, so the else
    // branch calls startLoopAnimation(0). The second play ends with the count at 0, so a collapse
    // is posted 1000 ms later and isPreviewContent is cleared, which stops further replays. Ends
    // that arrive when the sheet is not expanded are ignored.
    override fun onAnimationEnd(animation: Animator?) {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (loopRepeatCount == 0 && isLoopAnimation) {
                collapseHandler.postDelayed(collapseRunnable, ANIMATION_DELAY_DURATION)
                isPreviewContent = false
            } else if (isPreviewContent) {
                startLoopAnimation(0)
            }
        }
    }

    // Sets the description for the status and stores it for the Lottie choice. The driver name
    // goes into the string when it is present; otherwise the generic driver string is used.
    fun setData(statusType: String?, driverName: String?, bottomSheetState: String) {
        orderStatusType = statusType
        // A null status is neither Scheduled nor Assigned, so it enters this branch. It matches no
        // case there and the description stays unchanged, as it does for Delivered, Cancelled and
        // any other unlisted status.
        if (orderStatusType != "Scheduled" && orderStatusType != "Assigned") {
            if (!driverName.isNullOrEmpty()) {
                when (orderStatusType) {
                    "EnroutePickup" -> {
                        setTextAndVisibility(context.resources.getString(R.string.driver_headed_to_the_restaurant, driverName), findViewById(
                                R.id.description))
                    }
                    "PickUp",
                    "PickedUp",
                    "EnrouteDropoff" -> {
                        setTextAndVisibility(context.resources.getString(R.string.driver_has_picked_up_order, driverName), findViewById(R.id.description))
                    }
                    "Arrived" -> {
                        setTextAndVisibility(context.resources.getString(R.string.driver_has_arrived, driverName), findViewById(R.id.description))
                    }
                }
            } else {
                when (orderStatusType) {
                    "EnroutePickup" -> {
                        setTextAndVisibility(context.resources.getString(R.string.driver_headed_to_the_restaurant, context.resources.getString(R.string.driver)), findViewById(
                                R.id.description))
                    }
                    "PickUp",
                    "PickedUp",
                    "EnrouteDropoff" -> {
                        setTextAndVisibility(context.resources.getString(R.string.driver_has_picked_up_order, context.resources.getString(R.string.driver)), findViewById(R.id.description))
                    }
                    "Arrived" -> {
                        setTextAndVisibility(context.resources.getString(R.string.driver_has_arrived, context.resources.getString(R.string.driver)), findViewById(R.id.description))
                    }
                }
            }
        } else {
            // Scheduled and Assigned both show the looking-for-a-driver text, whatever the driver
            // name is.
            setTextAndVisibility(context.resources.getString(R.string.looking_for_a_driver), findViewById(R.id.description))
        }
    }

    // Skips the call when the sheet is already collapsed or the user is dragging it, so a timed
    // collapse does not take over a drag. isHideable is cleared so the sheet settles at the
    // collapsed height rather than hiding.
    fun collapse() {
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED && bottomSheetBehavior?.state != BottomSheetBehavior.STATE_DRAGGING) {
            bottomSheetBehavior?.isHideable = false
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    // Expands unconditionally and clears isHideable, undoing an earlier hide setup.
    private fun expand() {
        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // First slides the card off screen over 1000 ms, then after the same delay marks the sheet
    // hideable, hides it and asks the hosting activity for the final status. Both steps are
    // skipped if the sheet is already hidden.
    private fun hide() {
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
            translateBottomSheet()
            previewContentHandler.postDelayed({
                // BottomSheetBehavior accepts STATE_HIDDEN only when hideable is true, so the
                // order of these two lines matters.
                bottomSheetBehavior?.isHideable = true
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                (context as OrderStatusActivity).showFinalOrderStatus()
            }, ANIMATION_DELAY_DURATION)

        }
    }

    private fun translateBottomSheet() {
        // The distance is the full system display height minus this view's top. With a 1920 px
        // screen and top 1200, the card moves from its current offset to 720 px in 1000 ms.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels - top
        // The animation starts from the card's translationY, which the updates also write.
        val animation = ValueAnimator.ofFloat(findViewById<CardView>(R.id.deliveryContainerLayout).translationY, screenHeight.toFloat())
        animation.addUpdateListener {
            findViewById<CardView>(R.id.deliveryContainerLayout).translationY = it.animatedValue as Float
            findViewById<CardView>(R.id.deliveryContainerLayout).requestLayout()
        }
        animation.duration = ANIMATION_DELAY_DURATION
        animation.start()
    }

    // Chooses the animation and its image folder from orderStatusType. Scheduled and Assigned
    // share one animation, the three pickup statuses share one, and Arrived and Delivered share
    // one.
    private fun startLoopAnimation(numberOfRepeats: Int) {
        isLoopAnimation = true
        loopRepeatCount = numberOfRepeats
        if (orderStatusType == "Scheduled" || orderStatusType == "Assigned") {
            findViewById<LottieAnimationView>(R.id.deliveryLottieView).imageAssetsFolder = deliveryOrderReceived
            findViewById<LottieAnimationView>(R.id.deliveryLottieView).setAnimation(R.raw.anim_delivery_recieved)
        } else if (orderStatusType == "EnroutePickup") {
            findViewById<LottieAnimationView>(R.id.deliveryLottieView).imageAssetsFolder = deliveryHeadedToPickUp
            findViewById<LottieAnimationView>(R.id.deliveryLottieView).setAnimation(R.raw.anim_delivery_headed_to_pickup)
        } else if (orderStatusType == "PickUp" || orderStatusType == "PickedUp" || orderStatusType == "EnrouteDropoff") {
            findViewById<LottieAnimationView>(R.id.deliveryLottieView).imageAssetsFolder = deliveryOnTheWay
            findViewById<LottieAnimationView>(R.id.deliveryLottieView).setAnimation(R.raw.anim_delivery_on_the_way)
        } else if (orderStatusType == "Arrived" || orderStatusType == "Delivered") {
            findViewById<LottieAnimationView>(R.id.deliveryLottieView).imageAssetsFolder = deliverySoon
            findViewById<LottieAnimationView>(R.id.deliveryLottieView).setAnimation(R.raw.anim_delivering_soon)
        }
        // The listener is added after playback starts. Its end callback drives the loop in
        // onAnimationEnd.
        findViewById<LottieAnimationView>(R.id.deliveryLottieView).playAnimation()
        findViewById<LottieAnimationView>(R.id.deliveryLottieView).addAnimatorListener(this)
    }

    // Called from the sheet callback when the sheet collapses.
    private fun cancelAnimation() {
        findViewById<LottieAnimationView>(R.id.deliveryLottieView).cancelAnimation()
    }

    // The first matching branch wins. A new status of Scheduled or Assigned resets to step one
    // whatever the old one was. The forward branches check the old step and animate the next bar.
    // Pairs not listed, such as the same status twice, change nothing.
    fun updateNewStatus(oldStatus: String?, newStatus: String?) {
        when {
            newStatus == "Scheduled" || newStatus == "Assigned" -> {
                findViewById<ProgressBar>(R.id.enroutePickupProgressbar).progress = MIN_PROGRESS
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconWait)
                startCurrentStatusAnimation(findViewById(R.id.firstStatus))
                startCurrentStatusPulseAnimation(findViewById<ImageView>(R.id.statusAnimationView1))
                setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText))
                setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText))
                setTextColor(R.color.greyish_brown, context, findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
            }
            (oldStatus == "Scheduled" || oldStatus == "Assigned") && (newStatus == "EnroutePickup" ||
                    newStatus == "PickUp" || newStatus == "PickedUp" || newStatus == "EnrouteDropoff" || newStatus == "Arrived" || newStatus == "Delivered") -> {
                // Example: old Scheduled, new Delivered. Step one is ticked and the first bar
                // animates. Each bar that completes starts the next for Delivered, and the third
                // bar ticks step four and calls hideContent.
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconChecked)
                startOrderStatusProgress(newStatus, findViewById(R.id.enroutePickupProgressbar))
            }
            // The first bar is set to full without animation because EnroutePickup already
            // completed it. The second bar animates, and it can then continue into the third.
            oldStatus == "EnroutePickup" && (newStatus == "PickUp" || newStatus == "PickedUp" || newStatus == "EnrouteDropoff" || newStatus == "Arrived" || newStatus == "Delivered") -> {
                findViewById<ProgressBar>(R.id.enroutePickupProgressbar).progress = MAX_PROGRESS
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconChecked)
                startOrderStatusProgress(newStatus, findViewById(R.id.enrouteDeliveryProgressbar))
            }
            // PickUp, PickedUp or EnrouteDropoff as oldStatus matches only when followed by
            // Arrived or Delivered.
            (oldStatus == "PickUp" || oldStatus == "PickedUp" || oldStatus == "EnrouteDropoff") && (newStatus == "Arrived" || newStatus == "Delivered") -> {
                // The first two bars are set to full at once, and only the third bar animates
                // toward the arrival step.
                findViewById<ProgressBar>(R.id.enroutePickupProgressbar).progress = MAX_PROGRESS
                findViewById<ProgressBar>(R.id.enrouteDeliveryProgressbar).progress = MAX_PROGRESS
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.thirdStatus).setImageDrawable(iconChecked)
                startOrderStatusProgress(newStatus, findViewById(R.id.arrivingProgressbar))
            }
            // Arrived to Delivered completes every step without any progress animation. The pulses
            // on steps three and four are gone, the sheet expands at 500 ms, and hideContent hides
            // it at 2000 ms.
            oldStatus == "Arrived" && newStatus == "Delivered" -> {
                findViewById<ProgressBar>(R.id.enroutePickupProgressbar).progress = MAX_PROGRESS
                findViewById<ProgressBar>(R.id.enrouteDeliveryProgressbar).progress = MAX_PROGRESS
                findViewById<ProgressBar>(R.id.arrivingProgressbar).progress = MAX_PROGRESS
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.thirdStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.statusAnimationView3).clearAnimation()
                findViewById<ImageView>(R.id.statusAnimationView3).visibility = View.GONE
                findViewById<ImageView>(R.id.statusAnimationView4).clearAnimation()
                findViewById<ImageView>(R.id.statusAnimationView4).visibility = View.GONE
                findViewById<ImageView>(R.id.fourthStatus).setImageDrawable(iconChecked)
                startCurrentStatusAnimation(findViewById(R.id.fourthStatus))
                statusChangeAnimation()
                setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                // findViewById also matches this view itself, so when the view carries this id the
                // call reaches its own hideContent.
                findViewById<DeliveryOrderStatusBottomSheetView>(R.id.deliveryStatusBottomSheet).hideContent()
            }
            // Cancelled hides the sheet only while it is VISIBLE. updateOldStatus hides it
            // regardless.
            newStatus == "Cancelled" -> {
                if (findViewById<DeliveryOrderStatusBottomSheetView>(R.id.deliveryStatusBottomSheet).visibility == View.VISIBLE)
                    findViewById<DeliveryOrderStatusBottomSheetView>(R.id.deliveryStatusBottomSheet).hideContent()
            }
        }
    }

    // Draws the given status straight away: bars are set to their final values, earlier steps are
    // ticked, and the current step gets iconWait with a pulse. Unlike updateNewStatus, no progress
    // animation is run.
    fun updateOldStatus(status: String?) {
        when (status) {
            "Scheduled",
            "Assigned" -> {
                findViewById<ProgressBar>(R.id.enroutePickupProgressbar).progress = MIN_PROGRESS
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconWait)
                startCurrentStatusAnimation(findViewById(R.id.firstStatus))
                startCurrentStatusPulseAnimation(findViewById<ImageView>(R.id.statusAnimationView1))
            }
            "EnroutePickup" -> {
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconChecked)
                findViewById<ProgressBar>(R.id.enroutePickupProgressbar).progress = MAX_PROGRESS
                findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconWait)
                startCurrentStatusPulseAnimation(findViewById<ImageView>(R.id.statusAnimationView2))
            }
            "PickUp",
            "PickedUp",
            "EnrouteDropoff" -> {
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconChecked)
                findViewById<ProgressBar>(R.id.enroutePickupProgressbar).progress = MAX_PROGRESS
                findViewById<ProgressBar>(R.id.enrouteDeliveryProgressbar).progress = MAX_PROGRESS
                findViewById<ImageView>(R.id.thirdStatus).setImageDrawable(iconWait)
                startCurrentStatusPulseAnimation(findViewById<ImageView>(R.id.statusAnimationView3))
            }
            "Arrived" -> {
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.thirdStatus).setImageDrawable(iconChecked)
                findViewById<ProgressBar>(R.id.enroutePickupProgressbar).progress = MAX_PROGRESS
                findViewById<ProgressBar>(R.id.enrouteDeliveryProgressbar).progress = MAX_PROGRESS
                findViewById<ProgressBar>(R.id.arrivingProgressbar).progress = MAX_PROGRESS
                findViewById<ImageView>(R.id.fourthStatus).setImageDrawable(iconWait)
                startCurrentStatusPulseAnimation(findViewById<ImageView>(R.id.statusAnimationView4))
            }
            "Delivered" -> {
                findViewById<ImageView>(R.id.firstStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconChecked)
                findViewById<ImageView>(R.id.thirdStatus).setImageDrawable(iconChecked)
                findViewById<ProgressBar>(R.id.enroutePickupProgressbar).progress = MAX_PROGRESS
                findViewById<ProgressBar>(R.id.enrouteDeliveryProgressbar).progress = MAX_PROGRESS
                findViewById<ProgressBar>(R.id.arrivingProgressbar).progress = MAX_PROGRESS
                findViewById<ImageView>(R.id.fourthStatus).setImageDrawable(iconChecked)
                findViewById<DeliveryOrderStatusBottomSheetView>(R.id.deliveryStatusBottomSheet).hideContent()
            }
            "Cancelled" -> {
                findViewById<DeliveryOrderStatusBottomSheetView>(R.id.deliveryStatusBottomSheet).hideContent()
            }
        }
        // Delivered, Cancelled and null have no case in either helper, so they leave the text
        // styles and colors as they were.
        updateStatusTextStyle(status)
        updateStatusTextColor(status)
    }

    // Steps up to and including the current one are bold, and later steps are regular. Scheduled
    // gives 1 bold and 3 regular, EnroutePickup 2 and 2, the pickup statuses 3 and 1, and Arrived
    // all 4.
    private fun updateStatusTextStyle(status: String?) {
        when (status) {
            "Scheduled",
            "Assigned" -> {
                setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText))
                setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
            }
            "EnroutePickup" -> {
                setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
            }
            "PickUp",
            "PickedUp",
            "EnrouteDropoff" -> {
                setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText))
                setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.fourthStatusText))
            }
            "Arrived" -> {
                setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
            }
        }
    }

    // Uses the same split as updateStatusTextStyle: chocolate_brown for reached steps and
    // greyish_brown for the rest.
    private fun updateStatusTextColor(status: String?) {
        when (status) {
            "Scheduled",
            "Assigned" -> {
                setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText))
                setTextColor(R.color.greyish_brown, context, findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
            }
            "EnroutePickup" -> {
                setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                setTextColor(R.color.greyish_brown, context, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
            }
            "PickUp",
            "PickedUp",
            "EnrouteDropoff" -> {
                setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText))
                setTextColor(R.color.greyish_brown, context, findViewById(R.id.fourthStatusText))
            }
            "Arrived" -> {
                setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
            }
        }
    }

    // Animates a bar from 0 to 100. The listener identifies the bar by comparing it with each
    // looked-up ProgressBar, and the status decides whether to stop at a waiting step or start the
    // next bar with the same status. EnroutePickup stops after the first bar, the pickup statuses
    // after the second, and Arrived and Delivered run through the third.
    private fun startOrderStatusProgress(orderStatus: String?, progressBar: ProgressBar) {
        val anim = ProgressBarAnimation(progressBar, MIN_PROGRESS_VALUE, MAX_PROGRESS_VALUE, object : ProgressBarAnimation.ProgressListener {
            override fun onStatusChanged(progress: Float) {
                when (progressBar) {
                    findViewById<ProgressBar>(R.id.enroutePickupProgressbar) -> {
                        // The listener acts only on a reported value of exactly 100. Intermediate
                        // progress values are ignored.
                        if (progress == MAX_PROGRESS_VALUE) {
                            when (orderStatus) {
                                "EnroutePickup" -> {
                                    findViewById<ImageView>(R.id.statusAnimationView1).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView1).visibility = View.GONE
                                    findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconWait)
                                    startCurrentStatusAnimation(findViewById(R.id.secondStatus))
                                    startCurrentStatusPulseAnimation(findViewById<ImageView>(R.id.statusAnimationView2))
                                    statusChangeAnimation()
                                    setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                                    setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                    setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                                    setTextColor(R.color.greyish_brown, context, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                }
                                "PickUp",
                                "PickedUp",
                                "EnrouteDropoff" -> {
                                    findViewById<ImageView>(R.id.statusAnimationView1).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView1).visibility = View.GONE
                                    findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconChecked)
                                    startCurrentStatusAnimation(findViewById(R.id.secondStatus))
                                    // Passing EnrouteDropoff makes the second bar stop at step
                                    // three with iconWait and a pulse.
                                    startOrderStatusProgress("EnrouteDropoff", findViewById(R.id.enrouteDeliveryProgressbar))
                                    setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                                    setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                    setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                                    setTextColor(R.color.greyish_brown, context, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                }
                                "Arrived" -> {
                                    findViewById<ImageView>(R.id.statusAnimationView1).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView1).visibility = View.GONE
                                    findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconChecked)
                                    startCurrentStatusAnimation(findViewById(R.id.secondStatus))
                                    startOrderStatusProgress("Arrived", findViewById(R.id.enrouteDeliveryProgressbar))
                                    setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                                    setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                    setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                                    setTextColor(R.color.greyish_brown, context, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                }
                                "Delivered" -> {
                                    findViewById<ImageView>(R.id.statusAnimationView1).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView1).visibility = View.GONE
                                    findViewById<ImageView>(R.id.secondStatus).setImageDrawable(iconChecked)
                                    startCurrentStatusAnimation(findViewById(R.id.secondStatus))
                                    startOrderStatusProgress("Delivered", findViewById(R.id.enrouteDeliveryProgressbar))
                                    setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                                    setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                    setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText))
                                    setTextColor(R.color.greyish_brown, context, findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                }
                            }
                        }
                    }
                    // Second bar finished: Arrived and Delivered tick step three and start the
                    // third bar, while the pickup statuses leave step three waiting and show it
                    // with statusChangeAnimation.
                    findViewById<ProgressBar>(R.id.enrouteDeliveryProgressbar) -> {
                        if (progress == MAX_PROGRESS_VALUE) {
                            when (orderStatus) {
                                "Arrived" -> {
                                    findViewById<ImageView>(R.id.statusAnimationView2).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView2).visibility = View.GONE
                                    findViewById<ImageView>(R.id.thirdStatus).setImageDrawable(iconChecked)
                                    startCurrentStatusAnimation(findViewById(R.id.thirdStatus))
                                    startOrderStatusProgress("Arrived", findViewById(R.id.arrivingProgressbar))
                                    setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText))
                                    setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.fourthStatusText))
                                    setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText))
                                    setTextColor(R.color.greyish_brown, context, findViewById(R.id.fourthStatusText))
                                }
                                "Delivered" -> {
                                    findViewById<ImageView>(R.id.statusAnimationView2).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView2).visibility = View.GONE
                                    findViewById<ImageView>(R.id.thirdStatus).setImageDrawable(iconChecked)
                                    startCurrentStatusAnimation(findViewById(R.id.thirdStatus))
                                    startOrderStatusProgress("Delivered", findViewById(R.id.arrivingProgressbar))
                                    setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText))
                                    setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.fourthStatusText))
                                    setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText))
                                    setTextColor(R.color.greyish_brown, context, findViewById(R.id.fourthStatusText))
                                }
                                "PickUp",
                                "PickedUp",
                                "EnrouteDropoff" -> {
                                    findViewById<ImageView>(R.id.statusAnimationView2).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView2).visibility = View.GONE
                                    findViewById<ImageView>(R.id.thirdStatus).setImageDrawable(iconWait)
                                    startCurrentStatusAnimation(findViewById(R.id.thirdStatus))
                                    startCurrentStatusPulseAnimation(findViewById<ImageView>(R.id.statusAnimationView3))
                                    statusChangeAnimation()
                                    setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText))
                                    setTextAppearance(R.style.Nunito_Regular_Small, findViewById(R.id.fourthStatusText))
                                    setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText))
                                    setTextColor(R.color.greyish_brown, context, findViewById(R.id.fourthStatusText))
                                }
                            }
                        }
                    }
                    // Third bar finished: Arrived leaves step four waiting with a pulse, and
                    // Delivered ticks it, removes both remaining pulses and schedules hideContent.
                    findViewById<ProgressBar>(R.id.arrivingProgressbar) -> {
                        if (progress == MAX_PROGRESS_VALUE) {
                            when (orderStatus) {
                                "Arrived" -> {
                                    findViewById<ImageView>(R.id.statusAnimationView3).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView3).visibility = View.GONE
                                    findViewById<ImageView>(R.id.fourthStatus).setImageDrawable(iconWait)
                                    startCurrentStatusAnimation(findViewById(R.id.fourthStatus))
                                    startCurrentStatusPulseAnimation(findViewById<ImageView>(R.id.statusAnimationView4))
                                    statusChangeAnimation()
                                    setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                    setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                }
                                "Delivered" -> {
                                    findViewById<ImageView>(R.id.statusAnimationView3).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView3).visibility = View.GONE
                                    findViewById<ImageView>(R.id.statusAnimationView4).clearAnimation()
                                    findViewById<ImageView>(R.id.statusAnimationView4).visibility = View.GONE
                                    findViewById<ImageView>(R.id.fourthStatus).setImageDrawable(iconChecked)
                                    startCurrentStatusAnimation(findViewById(R.id.fourthStatus))
                                    statusChangeAnimation()
                                    setTextAppearance(R.style.Nunito_Bold_Small, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                    setTextColor(R.color.chocolate_brown, context, findViewById(R.id.firstStatusText), findViewById(R.id.secondStatusText), findViewById(R.id.thirdStatusText), findViewById(R.id.fourthStatusText))
                                    findViewById<DeliveryOrderStatusBottomSheetView>(R.id.deliveryStatusBottomSheet).hideContent()
                                }

                            }
                        }
                    }
                }
            }
        })
        // Each bar takes 1000 ms at constant speed, so a Scheduled-to-Delivered chain of three
        // bars takes about 3 s.
        anim.duration = ANIMATION_DELAY_DURATION
        anim.interpolator = LinearInterpolator()
        findViewById<ProgressBar>(R.id.enroutePickupProgressbar).startAnimation(anim)
    }

    // Plays the current_status_indicator animation on a step icon with a CustomBounceInterpolator
    // built from the two given values.
    private fun startCurrentStatusAnimation(statusIcon: ImageView) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.current_status_indicator)
        animation.interpolator = CustomBounceInterpolator(2.0, 8.0)
        statusIcon.startAnimation(animation)
    }

    // Runs a ripple on the pulse view: it grows from 0 to full size while fading from opaque to
    // clear, and restarts forever.
    private fun startCurrentStatusPulseAnimation(animationView: View) {
        val scaleX = ObjectAnimator.ofFloat(animationView, SCALE_X, 0f, 1f)
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleX.repeatMode = ObjectAnimator.RESTART
        scaleX.interpolator = AccelerateDecelerateInterpolator()
        val scaleY = ObjectAnimator.ofFloat(animationView, SCALE_Y, 0f, 1f)
        scaleY.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatMode = ObjectAnimator.RESTART
        scaleY.interpolator = AccelerateDecelerateInterpolator()
        val alpha = ObjectAnimator.ofFloat(animationView, View.ALPHA, 1f, 0f)
        alpha.repeatCount = ObjectAnimator.INFINITE
        alpha.repeatMode = ObjectAnimator.RESTART
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, alpha)
        // The set's duration of 2000 ms applies to all three animators, so after a 1000 ms start
        // delay each ripple cycle lasts 2 s. Setting the view to GONE is what hides it in this
        // class.
        animatorSet.startDelay = 1000
        animatorSet.duration = 2000
        animatorSet.start()
    }

    private companion object {
        /**
         * All times are in milliseconds. The float progress limits feed ProgressBarAnimation, and
         * the Int limits are written directly to ProgressBar.progress.
         */
        const val ANIMATION_DELAY_DURATION: Long = 1000
        const val PREVIEW_EXPAND_DURATION: Long = 10000
        const val PREVIEW_INITIAL_DELAY_DURATION: Long = 500
        const val MIN_PROGRESS_VALUE: Float = 0f
        const val MAX_PROGRESS_VALUE: Float = 100f
        const val ANIMATION_DURATION: Long = 2000
        const val MIN_PROGRESS = 0
        const val MAX_PROGRESS = 100
    }

}

/*
 * Drives a pickup progress bar whose checkpoints, labels and motion state follow an OrderStatus2.
 * The companion helpers apply a status at once by filling checkpoints, moving the animation
 * container and styling the title, subtitle and detail labels. Live updates store the target and
 * post a PickUpProgressRunnable; when a transition starts, the gap from the last seen status
 * decides how many background animators launch and how 210 ms is split among them.
 */
package com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.MotionLayout

import com.bellavia.OrderStatus2
import com.bellavia.DeliveryStatusBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bellavia.ordering.R
import com.bellavia.DefaultCallbacks
import com.bellavia.PickUpProgressRunnable
import com.bellavia.ProgressBackgroundAnimator
import androidx.lifecycle.coroutineScope
import androidx.databinding.DataBindingUtil
import com.fullstory.FS
import kotlinx.coroutines.launch

/**
 * Three-step version of the progress view, keyed on OrderStatus2 ordinals instead of a status
 * mapping.
 */
class PickUpProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultCallbacks {

    companion object {
        /**
         * Returns a motion state id rather than a number to count with; null and any unlisted
         * status give step_1.
         */
        @JvmStatic
        fun getStatusIndex(orderStatus: OrderStatus2?): Int {
            return when(orderStatus) {
                OrderStatus2.PREPARING -> R.id.step_2
                OrderStatus2.READY_FOR_PICKUP -> R.id.step_3
                else -> R.id.step_1
            }
        }

        /**
         * Labels are styled from the raw ordinal, so enum declaration order decides which labels
         * read as complete.
         */
        @JvmStatic
        fun applyInitialStatus(progressView: PickUpProgressView, status: OrderStatus2) {
            progressView.setInitialCheckPoints(status)
            progressView.setInitialProgressPosition(status)
            progressView.setStatusTextViewStyles(status.ordinal)
        }

        @JvmStatic
        fun applyStatusTextStyles(view: PickUpProgressView, index: Int) {
            view.setStatusTextViewStyles(index)
        }

    }

    val binding: DeliveryStatusBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_pickup_progress_bar, this, true)

    /**
     * Guards setCurrentPickUpStatus against reposting the same target until onTransitionStart
     * clears it.
     */
    private var pendingStatus: OrderStatus2? = null
    /**
     * Start of the next animation: seeded once by setLastSeenPickUpStatus, then set to
     * currentStatus at each transition start.
     */
    private var lastSeenStatus: OrderStatus2? = null
    private var currentStatus: OrderStatus2? = null

    private fun setInitialCheckPoints(orderStatus: OrderStatus2?) {
        // Null counts as ordinal 0, so it still fills the first checkpoint; indexes above 2
        // resolve to the first checkpoint through getCheckPointView.
        val index = orderStatus?.ordinal ?: 0

        if (index >= 0) {
            for (i in 0..index) {
                getCheckPointView(i)
                    .background = FS.Resources_getDrawable(context, R.drawable.bg_delivery_point_selected)
            }
        }
    }

    private fun setInitialProgressPosition(orderStatus: OrderStatus2?) {
        val safeTransitionId = getStatusIndex(orderStatus)
        binding.animationContainer.transitionToState(safeTransitionId, binding.animationContainer.width, binding.animationContainer.height)
    }

    /**
     * Title is always complete, subtitle from index 1, detail from index 2; e.g. index 1 leaves
     * only the detail pending.
     */
    private fun setStatusTextViewStyles(index: Int) {
        binding.titleView.setTextAppearance(R.style.ProgressIndicatorComplete)
        binding.subtitleView.setTextAppearance(
            R.style.ProgressIndicatorComplete.takeIf { index > 0 } ?: R.style.ProgressIndicatorPending
        )
        binding.detailView.setTextAppearance(
            R.style.ProgressIndicatorComplete.takeIf { index > 1 } ?: R.style.ProgressIndicatorPending
        )
    }

    /**
     * Stretches the dot over 150 ms and hides the animation view before the animators launch.
     */
    override fun onTransitionStart() {
        val indicatorMotion = binding.progressIndicator.binding.dotMotion
        indicatorMotion.setTransitionDuration(150)
        indicatorMotion.transitionToState(R.id.dot_stretched)
        binding.animationView.cancelAnimation()
        binding.animationView.visibility = View.INVISIBLE

        val interval = 210L
        val start = lastSeenStatus?.ordinal ?: 0
        // From ordinal 0 to 2 end is 2 and animStep 105 ms; a backward or zero gap is clamped to 1
        // so the division never sees zero, and the loop then skips.
        var end = ((currentStatus?.ordinal ?: 0) - start)
        if (end < 1) {
            end = 1
        }
        val animStep = interval / end
        val newLevelDrawable = FS.Resources_getDrawable(context, R.drawable.bg_delivery_point_selected)


        // The loop runs once per step advanced, i counting from 0 (the animator adds start).
        for (i in 0 until (currentStatus?.ordinal ?: 0) - start) {
            // No lifecycle owner means no animator for this step, though lastSeenStatus still
            // advances below.
            val lifecycle = findViewTreeLifecycleOwner()?.lifecycle
            if (lifecycle != null) {
                // Each checkpoint background is filled from the lifecycle scope
                val scope = lifecycle.coroutineScope
                val animator = ProgressBackgroundAnimator(animStep, i, start, this, newLevelDrawable, 1)
                scope.launch { animator.invoke() }
            }
        }

        pendingStatus = null
        lastSeenStatus = currentStatus
    }

    /**
     * Reverses onTransitionStart: the dot returns to dot_start over 200 ms and the animation view
     * reappears and plays.
     */
    override fun onTransitionChange(progress: Int, layout: MotionLayout) {
        val indicatorMotion = binding.progressIndicator.binding.dotMotion
        indicatorMotion.setTransitionDuration(200)
        indicatorMotion.transitionToState(R.id.dot_start)
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }

    /**
     * Only three checkpoints exist; any index other than 0, 1 or 2 gives the first.
     */
    fun getCheckPointView(index: Int): View {
        return when(index) {
            0 -> binding.extraView3
            1 -> binding.extraView4
            2 -> binding.extraView5
            else -> binding.extraView3
        }
    }

    /**
     * Ignores a status already pending or shown; otherwise it becomes both pending and current
     * before a PickUpProgressRunnable is posted with 0.
     */
    fun setCurrentPickUpStatus(targetStatus: OrderStatus2) {
        if (pendingStatus != targetStatus && lastSeenStatus != targetStatus) {
            pendingStatus = targetStatus
            currentStatus = targetStatus
            this.post(PickUpProgressRunnable(this, targetStatus, 0))
        }
    }

    /**
     * Takes effect only while nothing has been seen and the argument is non-null, so the first
     * reported status wins.
     */
    fun setLastSeenPickUpStatus(deliveryStatus: OrderStatus2?) {
        if (lastSeenStatus == null && deliveryStatus != null) {
            lastSeenStatus = deliveryStatus
            this.post(PickUpProgressRunnable(this, deliveryStatus, 1))
        }
    }
}

/*
 * Drives a four-checkpoint delivery progress bar from DeliveryStatus values, each mapped to a step
 * index 0 to 3. The companion helpers set a status at once: checkpoints filled, the motion layout
 * jumped to the matching state, labels styled. Live updates record the target status and post a
 * DeliveryStepRunnable; when a transition then starts, the gap from the last seen status decides
 * how many background animators launch and how 210 ms is shared among them.
 */
package com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.MotionLayout

import com.bellavia.DeliveryStatus
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bellavia.ordering.R
import com.bellavia.DefaultCallbacks
import com.bellavia.DeliveryProgressBarBinding
import com.bellavia.DeliveryStepRunnable
import com.bellavia.ProgressBackgroundAnimator
import androidx.lifecycle.coroutineScope
import com.fullstory.FS
import kotlinx.coroutines.launch

class DeliveryProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0), DefaultCallbacks {

    companion object {
        /**
         * Null and any unlisted status give 0; the same grouping picks the motion state in
         * setInitialProgressPosition, so the two must change together.
         */
        @JvmStatic
        fun getStatusIndex(deliveryStatus: DeliveryStatus?): Int {
            return when(deliveryStatus) {
                DeliveryStatus.ENROUTE_PICKUP -> 1
                DeliveryStatus.PICKUP, DeliveryStatus.PICKED_UP, DeliveryStatus.ENROUTE_DROP_OFF -> 2
                DeliveryStatus.ARRIVED, DeliveryStatus.DELIVERED -> 3
                else -> 0
            }
        }

        @JvmStatic
        fun applyInitialStatus(progressView: DeliveryProgressView, status: DeliveryStatus?) {
            progressView.setInitialCheckPoints(status)
            progressView.setInitialProgressPosition(status)
            progressView.setStatusTextViewStyles(getStatusIndex(status))
        }

        @JvmStatic
        fun applyStatusTextStyles(progressView: DeliveryProgressView, index: Int) {
            progressView.setStatusTextViewStyles(index)
        }
    }

    val binding: DeliveryProgressBarBinding =
        DeliveryProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by setCurrentDeliveryStatus to block reposting the same target; cleared in
     * onTransitionStart.
     */
    private var pendingStatus: DeliveryStatus? = null
    /**
     * Start point of the next animation; seeded once by setLastSeenDeliveryStatus, then replaced
     * by currentStatus on each transition start.
     */
    private var lastSeenStatus: DeliveryStatus? = null
    private var currentStatus: DeliveryStatus? = null

    private fun setInitialCheckPoints(status: DeliveryStatus?) {
        val index = getStatusIndex(status)

        if (index >= 0) {
            // Fills checkpoints 0 through index inclusive, e.g. PICKED_UP (index 2) fills three.
            for (i in 0..index) {
                getCheckPointView(i)
                    .background = FS.Resources_getDrawable(context, R.drawable.bg_delivery_point_selected)
            }
        }
    }

    private fun setInitialProgressPosition(status: DeliveryStatus?) {
        val safeTransitionId = when(status) {
            DeliveryStatus.ENROUTE_PICKUP -> R.id.step_2
            DeliveryStatus.PICKUP, DeliveryStatus.PICKED_UP, DeliveryStatus.ENROUTE_DROP_OFF -> R.id.step_3
            DeliveryStatus.ARRIVED, DeliveryStatus.DELIVERED -> R.id.step_4
            else -> R.id.step_1
        }

        // Clears any transition listener so the zero-duration jump below reports to none.
        binding.motion.setTransitionListener(null)

        // Not attached yet: keep the target state until the layout is attached
        // Before attachment MotionLayout keeps the target step and applies it once attached.
        binding.motion.transitionToState(safeTransitionId, 0)
        binding.motion.getTransitionState()
    }

    /**
     * Label 1 is always complete; label n is complete once index exceeds n - 2, so index 2
     * completes labels 1 to 3 and leaves label 4 pending.
     */
    private fun setStatusTextViewStyles(index: Int) {
        binding.statusText1.setTextAppearance(R.style.ProgressIndicatorComplete)
        binding.statusText2.setTextAppearance(
            R.style.ProgressIndicatorComplete.takeIf { index > 0 } ?: R.style.ProgressIndicatorPending
        )
        binding.statusText3.setTextAppearance(
            R.style.ProgressIndicatorComplete.takeIf { index > 1 } ?: R.style.ProgressIndicatorPending
        )
        binding.statusText4.setTextAppearance(
            R.style.ProgressIndicatorComplete.takeIf { index > 2 } ?: R.style.ProgressIndicatorPending
        )
    }

    override fun onTransitionStart() {
        val indicatorMotion = binding.progressIndicator.binding.dotMotion
        indicatorMotion.setTransitionDuration(150)
        indicatorMotion.transitionToState(R.id.dot_stretched)
        binding.lottieStepper.cancelAnimation()
        binding.lottieStepper.visibility = View.INVISIBLE

        // From ENROUTE_PICKUP (1) to ARRIVED (3) end is 2, so each animator gets a 105 ms step; a
        // gap of zero or less is clamped to 1 so the division never sees zero, and the loop then
        // runs no times.
        val interval = 210L
        val start = getStatusIndex(lastSeenStatus)
        var end = getStatusIndex(currentStatus) - start
        if (end < 1) {
            end = 1
        }
        val animStep = interval / end
        val newLevelDrawable = FS.Resources_getDrawable(context, R.drawable.bg_delivery_point_selected)

        // The loop runs once per step advanced, i counting from 0, so from 1 to 3 it runs for i = 0
        // and i = 1 (checkpoints 2 and 3).
        for (i in 0 until getStatusIndex(currentStatus) - start) {
            // Without a lifecycle owner in the view tree no animator launches, yet the status
            // bookkeeping below still advances.
            val lifecycle = findViewTreeLifecycleOwner()?.lifecycle
            if (lifecycle != null) {
                // Each checkpoint background is filled from the lifecycle scope
                val scope = lifecycle.coroutineScope
                val animator = ProgressBackgroundAnimator(animStep, i, start, this, newLevelDrawable, 0)
                scope.launch { animator.invoke() }
            }
        }

        pendingStatus = null
        lastSeenStatus = currentStatus
    }

    /**
     * Undoes the visuals of onTransitionStart: the dot returns to its start state over 200 ms and
     * the stepper animation shows and plays again.
     */
    override fun onTransitionChange(progress: Int, layout: MotionLayout) {
        val indicatorMotion = binding.progressIndicator.binding.dotMotion
        indicatorMotion.setTransitionDuration(200)
        indicatorMotion.transitionToState(R.id.dot_start)
        binding.lottieStepper.visibility = View.VISIBLE
        binding.lottieStepper.playAnimation()
    }

    /**
     * Any index outside 0 to 3 falls back to the first checkpoint.
     */
    fun getCheckPointView(index: Int): View {
        return when(index) {
            0 -> binding.viewProgress1
            1 -> binding.viewProgress2
            2 -> binding.viewProgress3
            3 -> binding.viewProgress4
            else -> binding.viewProgress1
        }
    }

    /**
     * A status already pending or already shown is ignored; the runnable is posted, so it runs
     * after the current work on the view's UI thread queue.
     */
    fun setCurrentDeliveryStatus(targetStatus: DeliveryStatus) {
        if (pendingStatus != targetStatus && lastSeenStatus != targetStatus) {
            pendingStatus = targetStatus
            currentStatus = targetStatus
            this.post(DeliveryStepRunnable(this, targetStatus, 1))
        }
    }

    /**
     * Acts only while lastSeenStatus is null and the argument is non-null, seeding the animation
     * start point.
     */
    fun setLastSeenDeliveryStatus(deliveryStatus: DeliveryStatus?) {
        if (lastSeenStatus == null && deliveryStatus != null) {
            lastSeenStatus = deliveryStatus
            this.post(DeliveryStepRunnable(this, deliveryStatus, 0))
        }
    }
}

package com.bellavia

import androidx.constraintlayout.motion.widget.MotionLayout
import com.bellavia.OrderStatus2
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.PickUpProgressView

/**
 * Posted by PickUpProgressView (flags reversed from DeliveryStepRunnable): mode 0 animates the
 * MotionLayout to the current status's step; any other mode applies the last seen status with no
 * animation.
 */
class PickUpProgressRunnable(val view: PickUpProgressView, val status: OrderStatus2, val mode: Int) : Runnable {
    override fun run() {
        if (mode != 0) {
            PickUpProgressView.applyInitialStatus(view, status)
            return
        }
        val motionLayout = view.binding.animationContainer
        // The view's callbacks: onTransitionStart when the step change starts, onTransitionChange(id,
        // layout) when it completes.
        motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(layout: MotionLayout, startId: Int, endId: Int) = view.onTransitionStart()
            override fun onTransitionChange(layout: MotionLayout, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) = view.onTransitionChange(currentId, layout)
            override fun onTransitionTrigger(layout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        // Each step change animates over 210 ms, as in DeliveryStepRunnable.
        motionLayout.setTransitionDuration(210)
        motionLayout.transitionToState(PickUpProgressView.getStatusIndex(status))
    }
}

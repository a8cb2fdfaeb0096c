/*
 * Runnable that moves a DeliveryProgressView to match a DeliveryStatus in one of two ways, chosen
 * by mode. Mode 0 hands the status to the view's static applyInitialStatus. Any other mode maps
 * the status to one of four MotionLayout step states. It then animates the view's motion layout to
 * that state, after first attaching a listener so the view hears when the move starts and
 * finishes.
 */
package com.bellavia;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressView;

public final class DeliveryStepRunnable implements Runnable {
    public final int mode;
    public final DeliveryProgressView view;
    public final DeliveryStatus status;

    public DeliveryStepRunnable(DeliveryProgressView deliveryProgressView, DeliveryStatus deliveryStatus, int mode) {
        this.mode = mode;
        this.view = deliveryProgressView;
        this.status = deliveryStatus;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int stepId;
        int mode = this.mode;
        DeliveryStatus deliveryStatus = this.status;
        DeliveryProgressView deliveryProgressView = this.view;
        // Only 0 is tested; every nonzero mode takes the animated path.
        switch (mode) {
            case 0:
                DeliveryProgressView.applyInitialStatus(deliveryProgressView, deliveryStatus);
                break;
            default:
                // ENROUTE_PICKUP goes to step 2, the pickup and drop-off legs to step 3, ARRIVED
                // and DELIVERED to step 4. Every other status falls back to step 1.
                switch (deliveryStatus) {
                    case ENROUTE_PICKUP:
                        stepId = R.id.step_2;
                        break;
                    case PICKUP:
                    case PICKED_UP:
                    case ENROUTE_DROP_OFF:
                        stepId = R.id.step_3;
                        break;
                    case ARRIVED:
                    case DELIVERED:
                        stepId = R.id.step_4;
                        break;
                    default:
                        stepId = R.id.step_1;
                        break;
                }
                DeliveryProgressBarBinding binding = deliveryProgressView.getBinding();
                // The listener is attached before transitionToState so the start callback fires
                // for this transition. It takes the place of any listener set by an earlier run.
                binding.motion.setTransitionListener(new MotionLayout.TransitionListener() {
                    // The view's callbacks: onTransitionStart when the step change starts,
                    // onTransitionChange(id, layout) when it completes.
                    @Override public void onTransitionStarted(MotionLayout layout, int startId, int endId) { deliveryProgressView.onTransitionStart(); }
                    @Override public void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) { }
                    @Override public void onTransitionCompleted(MotionLayout layout, int currentId) { deliveryProgressView.onTransitionChange(currentId, layout); }
                    @Override public void onTransitionTrigger(MotionLayout layout, int triggerId, boolean positive, float progress) { }
                });
                MotionLayout motionLayout = binding.motion;
                // The duration is in milliseconds and is set before the transition starts so that
                // it applies to this move.
                motionLayout.setTransitionDuration(210);
                motionLayout.transitionToState(stepId);
                break;
        }
    }
}

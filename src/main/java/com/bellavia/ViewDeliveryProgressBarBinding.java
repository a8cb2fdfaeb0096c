/*
 * Data binding for a delivery progress bar layout. A static table maps view ids to fixed indexes.
 * A dirty-flag word, guarded by the object's lock, records pending work. executeBindings clears
 * the flags and, when bit 0x1 was set, loads a raw Lottie animation into lottieStepper. No
 * variables are declared: setVariable ignores what it gets, and onFieldChange never asks for a
 * rebind.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressIndicatorView;
import androidx.databinding.DataBindingComponent;

public final class ViewDeliveryProgressBarBinding extends DeliveryProgressBarBinding  {

    /**
     * Indexes run from 2 to 14; SparseIntArray.get returns 0 for ids not in the table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.bellavia.ordering.R.id.pb_enroute_pickup, 2);
        sViewsWithIds.put(com.bellavia.ordering.R.id.pb_enroute_delivery, 3);
        sViewsWithIds.put(com.bellavia.ordering.R.id.pb_arriving, 4);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_progress_1, 5);
        sViewsWithIds.put(com.bellavia.ordering.R.id.tv_progress_1, 6);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_progress_2, 7);
        sViewsWithIds.put(com.bellavia.ordering.R.id.tv_progress_2, 8);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_progress_3, 9);
        sViewsWithIds.put(com.bellavia.ordering.R.id.tv_progress_3, 10);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_progress_4, 11);
        sViewsWithIds.put(com.bellavia.ordering.R.id.tv_progress_4, 12);
        sViewsWithIds.put(com.bellavia.ordering.R.id.bar_progress, 13);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_progress_indicator, 14);
    }

    // Bit 0x1 set means the bindings still have to be executed.
    public long dirtyFlags;

    public ViewDeliveryProgressBarBinding(DataBindingComponent bindingComponent, View root, View statusView1,
            View statusView2, View statusView3, View statusView4, TextView labelView1, TextView labelView2,
            TextView labelView3, TextView labelView4, MotionLayout motionLayout, View progressView1,
            View progressView2, View progressView3, View progressView4,
            DeliveryProgressIndicatorView indicatorView, LottieAnimationView animationView) {
        // Every view goes straight to the base class; this class keeps none of them.
        super(bindingComponent, root, statusView1, statusView2, statusView3, statusView4, labelView1, labelView2,
                labelView3, labelView4, motionLayout, progressView1, progressView2, progressView3, progressView4,
                indicatorView, animationView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Marks all bindings dirty under the lock, then requests the rebind after the lock is
            // released.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means bindings are still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing observable is bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the variable.
        return true;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so an invalidation that arrives during
        // execution sets them again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Runs only when bit 0x1 was set, so the animation is set again after each
                // invalidateAll.
                ViewBindingUtils.setRawAnimation(this.lottieStepper, com.bellavia.ordering.R.raw.delivery_progress_indicator, false);
        }
    }
}

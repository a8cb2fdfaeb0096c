/*
 * Data-binding implementation for a delivery progress layout whose only binding work is loading a
 * Lottie animation resource into animationView. One dirty bit in mDirtyFlags records that the
 * animation must be loaded. invalidateAll sets that bit and requests a rebind. executeBindings
 * reads and clears it under the lock and then loads the raw resource. hasPendingBindings reports
 * whether the bit is still set. setVariable accepts any id without storing anything, and no
 * observable fields are tracked.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressIndicatorView;
import androidx.databinding.DataBindingComponent;

public final class DeliveryProgressBinding2 extends DeliveryStatusBinding {
    /**
     * Maps layout view ids to binding slot indexes for views that take no bound expressions; the
     * indexes shown run from 2 to 11.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_segment_1, 2);
        sViewsWithIds.put(R.id.view_segment_2, 3);
        sViewsWithIds.put(R.id.view_step_1, 4);
        sViewsWithIds.put(R.id.tv_step_1, 5);
        sViewsWithIds.put(R.id.view_step_2, 6);
        sViewsWithIds.put(R.id.tv_step_2, 7);
        sViewsWithIds.put(R.id.view_step_3, 8);
        sViewsWithIds.put(R.id.tv_step_3, 9);
        sViewsWithIds.put(R.id.bar_progress, 10);
        sViewsWithIds.put(R.id.view_progress_indicator, 11);
    }

    public DeliveryProgressBinding2(DataBindingComponent bindingComponent, View view, View view2, TextView textView, TextView textView2, TextView textView3, MotionLayout motionLayout, DeliveryProgressIndicatorView deliveryProgressIndicatorView, LottieAnimationView lottieAnimationView, View view3, View view4, View view5, View view6, View view7) {
        super(bindingComponent, view, view2, textView, textView2, textView3, motionLayout, deliveryProgressIndicatorView, lottieAnimationView, view3, view4, view5, view6, view7);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen together under the lock, so a concurrent invalidateAll
        // either lands in this snapshot or stays set for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The animation is loaded only when bit 1 was set; a call without a prior invalidateAll
        // does nothing.
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters2.loadAnimation(this.animationView, R.raw.delivery_progress_indicator, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough because bit 1 is the only flag any method
            // here reads.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

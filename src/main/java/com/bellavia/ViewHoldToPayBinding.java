/*
 * Data binding for a layout holding a Lottie animation and a hit target view. dirtyFlags, guarded
 * by this object's lock, is 1 after invalidateAll and 0 after executeBindings, so
 * hasPendingBindings reports true only between the two.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class ViewHoldToPayBinding extends LottieViewHolder {
    public static final SparseIntArray VIEW_INDEXES;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind is called after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the variable.
        return true;
    }

    public ViewHoldToPayBinding(DataBindingComponent bindingComponent, View view, LottieAnimationView lottieAnimationView, View view2) {
        super(bindingComponent, view, lottieAnimationView, view2);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        sparseIntArray.put(R.id.btn_animation, 1);
        sparseIntArray.put(R.id.btn_hit_target, 2);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field changes are tracked, so no change marks the binding dirty.
        return false;
    }
}

/*
 * Data binding for a layout holding a single RecyclerView and no bound expressions. ID_MAP maps
 * the RecyclerView's id to 1. dirtyFlags, guarded by this object's lock, tracks pending work.
 * executeBindings only clears the flags, invalidateAll sets them and asks for a rebind, and
 * setVariable accepts only variable id 82 without storing it.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class FragmentDevLottieBinding2 extends FragmentDevLottieBinding {
    public static final SparseIntArray ID_MAP;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.rv_lottie_animations, 1);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requires a rebind.
        return false;
    }

    public FragmentDevLottieBinding2(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until the next executeBindings clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // requestRebind is called after leaving the lock.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this binding has no variable with that id.
        if (82 != variableId) {
            return false;
        }
        LottieAnimationList list = (LottieAnimationList) variable;
        return true;
    }
}

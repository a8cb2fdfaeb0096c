/*
 * Data-binding class for a layout with a tv_title view; it accepts one variable and keeps dirty
 * state under its own lock. executeBindings only clears the flags and writes nothing to views.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class TitleItemBinding extends ConstraintDataBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Registers tv_title under index 1.
        sparseIntArray.put(R.id.tv_title, 1);
    }

    public TitleItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, constraintLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // Only variable id 40 is accepted; it is stored in boundData without marking anything
        // dirty or requesting a rebind.
        if (40 != variableId) {
            return false;
        }
        boundData = data;
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Reset under the same lock that hasPendingBindings and invalidateAll use.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 marks everything dirty before requestRebind() is asked to rebind.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int flag) {
        return false;
    }
}

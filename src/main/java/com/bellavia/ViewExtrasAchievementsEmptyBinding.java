/*
 * A data binding for an empty achievements layout that binds no values; it tracks only whether a
 * rebind is pending and accepts a single variable.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class ViewExtrasAchievementsEmptyBinding extends ConstraintDataBinding {
    /**
     * Assigns the four icon views and the message view the indexes 1 to 5.
     */
    public static final SparseIntArray iconIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        iconIdMap.put(R.id.img_icon_1, 1);
        iconIdMap.put(R.id.img_icon_2, 2);
        iconIdMap.put(R.id.img_icon_3, 3);
        iconIdMap.put(R.id.img_icon_4, 4);
        iconIdMap.put(R.id.tv_empty_message, 5);
    }

    public ViewExtrasAchievementsEmptyBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, constraintLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step, since no views get values here.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 2 marks the binding dirty, so hasPendingBindings reports true until the next
            // executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only variable id 40 is accepted; it is stored in boundData without requesting a rebind,
        // and any other id returns false.
        if (40 == variableId) {
            this.boundData = value;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}

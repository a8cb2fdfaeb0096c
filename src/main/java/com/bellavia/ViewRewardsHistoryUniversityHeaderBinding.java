/*
 * Binding for a layout with one ComposeView and no bound variables. invalidateAll sets a single
 * dirty bit and requests a rebind, executeBindings only clears it, and hasPendingBindings is true
 * between the two.
 */
package com.bellavia;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ViewRewardsHistoryUniversityHeaderBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public long dirtyFlags;
    public final ComposeView composeView;

    public ViewRewardsHistoryUniversityHeaderBinding(DataBindingComponent bindingComponent, View root, ComposeView object) {
        super(bindingComponent, root, 0);
        composeView = object;
    }

    /**
     * Reports every variable id as handled without storing anything.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Always returns false, so no field change ever marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

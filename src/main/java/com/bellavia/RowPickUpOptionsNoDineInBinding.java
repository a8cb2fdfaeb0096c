package com.bellavia;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of row_pick_up_options_no_dine_in: a single TextView, the root, that says the restaurant has no dine-in. The layout binds no variable, so a pass only clears the flags.
 */
public final class RowPickUpOptionsNoDineInBinding extends ViewDataBinding {
    public long dirtyFlags;

    public RowPickUpOptionsNoDineInBinding(int localFieldCount, View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

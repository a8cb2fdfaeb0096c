package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_dev_radio_groups: the root and the three sample radio groups (slots 1 to 3), which the mapper looks up and the radio-groups sample fills itself. The layout binds no variable, so a pass only clears the flags.
 */
public final class FragmentDevRadioGroupsBinding extends ViewDataBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public long dirtyFlags;

    public FragmentDevRadioGroupsBinding(int localFieldCount, View root, DataBindingComponent bindingComponent) {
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

/*
 * Holds the one FragmentContainerView, which is passed directly to the public constructor rather
 * than looked up. The only state is dirtyFlags, guarded by the instance lock: invalidateAll sets
 * it to 1 and requests a rebind, executeBindings sets it back to 0, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.bellavia;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of fragment_quick_rewards_host, whose root is the container of the quick-rewards
 * navigation host. The layout has no variables, so there is nothing to rebind.
 */
public final class FragmentContainerBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;
    /**
     * Starts at 0, unlike bindings that begin at -1, so a new instance reports nothing pending
     * until invalidateAll is called.
     */
    public long dirtyFlags;

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root, FragmentContainerView fragmentContainer) {
        // Passes 0 local fields because nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Data binding for a bottom sheet that only exposes its RecyclerView. It has no variables and no
 * observed fields, so binding reduces to one dirty flag, pending, guarded by the instance lock.
 */
package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class GroupOrderBottomSheetBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public long pending;

    public GroupOrderBottomSheetBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts every variable id and reports success while storing nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since nothing is bound.
            this.pending = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pending != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until
            // executeBindings runs.
            this.pending = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Data binding for a layout with header and description views that holds a single variable and
 * pushes nothing into the views; its dirty flags only record whether a rebind is pending.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import com.bellavia.ordering.R;

public final class ViewFilterUnavailableBinding extends ItemBinding {
    /**
     * Maps the header and description view ids to indexes 1 and 2.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_header, 1);
        viewIds.put(R.id.tv_description, 2);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 40, storing the value in viewTag; any other id returns false
        // and stores nothing.
        if (40 != variableId) {
            return false;
        }
        viewTag = variable;
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Binding only clears the flags, since no values go to the views.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending until executeBindings clears the flags set by invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty and then schedules the bindings, outside the lock.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observed fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    public ViewFilterUnavailableBinding(int bindingComponent, View view, Object obj) {
        super(bindingComponent, view, obj);
    }
}

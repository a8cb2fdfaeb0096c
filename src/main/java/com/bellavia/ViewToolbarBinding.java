/*
 * Data binding for a toolbar layout with no bindable variables: it only tracks a dirty flag,
 * guarded by the binding's own monitor, and asks for a rebind when marked dirty. VIEW_ID_INDICES
 * maps the toolbar and title view ids to indices 1 and 2.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class ViewToolbarBinding extends IncludeLayoutBinding {
    public long dirtyFlags;
    public static final SparseIntArray VIEW_ID_INDICES;

    static {
        SparseIntArray indices = new SparseIntArray();
        VIEW_ID_INDICES = indices;
        indices.put(R.id.tb_toolbar, 1);
        indices.put(R.id.tv_title, 2);
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending; markDirty sets it to 1 and
            // clearDirtyFlags resets it to 0.
            return this.dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public final void markDirty() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // The rebind request is made after the lock is released.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object value, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the variable.
        return true;
    }

    public ViewToolbarBinding(DataBindingComponent bindingComponent, View view, Toolbar toolbar, TextView titleView, ConstraintLayout layout) {
        super(bindingComponent, view, toolbar, titleView, layout);
    }
}

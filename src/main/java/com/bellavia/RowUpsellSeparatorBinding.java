/*
 * Data binding class for a layout whose only registered id, view_separator, maps to 1 in
 * sViewsWithIds. It accepts a single variable, id 40. Its dirty flags are kept under the object's
 * lock: invalidateAll sets them and requests a rebind, hasPendingBindings reports them, and
 * executeBindings clears them without writing any view.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class RowUpsellSeparatorBinding extends DataBindingBase4 {
    // The variable 40 that executeBindings leaves as it is.
    public Object item;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    
    static {
        sViewsWithIds.put(R.id.view_separator, 1);
    }
    
    public RowUpsellSeparatorBinding(final DataBindingComponent bindingComponent, final View root, final View firstView, final View secondView) {
        super(bindingComponent, root, firstView, secondView);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag value set anywhere in this class; any nonzero value makes
            // hasPendingBindings return true until executeBindings runs.
            this.mDirtyFlags = 2L;
        }
        // requestRebind is called after the lock has been released.
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Any other id returns false, which tells the caller this binding did not take the
        // variable.
        if (40 == variableId) {
            this.item = value;
            return true;
        }
        return false;
    }
}

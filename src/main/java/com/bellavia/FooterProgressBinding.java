/*
 * Data binding for a footer layout whose single mapped view is the progress bar. It accepts one
 * variable but binds nothing, so executing bindings only clears the dirty flags.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import com.bellavia.ordering.R;

public final class FooterProgressBinding extends ViewBindingHolder {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slot 1 of the bindings array holds the view with id footer_progress_bar.
        sparseIntArray.put(R.id.footer_progress_bar, 1);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (28 == variableId) {
            // The cast throws ClassCastException for a non-Boolean value; the flag itself is not
            // stored anywhere.
            Boolean flag = (Boolean) variable;
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind as pending until executeBindings resets the flags to zero.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FooterProgressBinding(int fieldCount, View root, Object component) {
        super(fieldCount, root, component);
    }
}

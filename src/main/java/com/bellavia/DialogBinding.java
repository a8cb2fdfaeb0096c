/*
 * Data-binding holder for a dialog layout that binds no variables. It keeps one dirty-flag word
 * under the object's lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import com.bellavia.ordering.R;

public final class DialogBinding extends ViewBindingHolder {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // Static table that maps six dialog view ids (title, message, map, subtitle and the two
        // buttons) to the indexes 1 through 6.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tv_dialog_title, 1);
        sparseIntArray.put(R.id.tv_dialog_message, 2);
        sparseIntArray.put(R.id.map, 3);
        sparseIntArray.put(R.id.tv_dialog_subtitle, 4);
        sparseIntArray.put(R.id.btn_positive, 5);
        sparseIntArray.put(R.id.btn_negative, 6);
    }

    @Override // com.bellavia.ViewBindingHolder
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any variable id and value without storing them, so callers always see success.
        return true;
    }

    @Override // com.bellavia.ViewBindingHolder
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // com.bellavia.ViewBindingHolder
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // com.bellavia.ViewBindingHolder
    public final void invalidateAll() {
        synchronized (this) {
            // The binding is marked dirty before the rebind is requested, so hasPendingBindings
            // reports true until executeBindings resets the flags to zero.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // com.bellavia.ViewBindingHolder
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    public DialogBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}

/*
 * Data binding for a layout whose only bound view is a RecyclerView; it has no variables, so a
 * rebind just clears the dirty state.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class FragmentFeatureFlagsBinding2 extends FragmentFeatureFlagsBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Records rv_feature_flags with index 1 in the table of views that carry IDs.
        VIEWS_WITH_IDS.put(R.id.rv_feature_flags, 1);
    }

    public FragmentFeatureFlagsBinding2(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, recyclerView);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

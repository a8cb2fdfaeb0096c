/*
 * Data-binding class for a layout with one RecyclerView that records pending work as bits in
 * dirtyFlags. setStatus stores the value and sets bit 1, invalidateAll sets 2, and both request a
 * rebind. executeBindings clears the flags without updating any view.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class HealthStatusBinding extends FragmentHealthBinding {

    /**
     * Lookup from the RecyclerView's view id to binding index 1.
     */
    public static final SparseIntArray indexByViewId;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.rv_health_status, 1);
        indexByViewId = sparseIntArray;
    }

    @Override
    public final boolean onFieldChange(int id, Object arg, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int id, Object value) {
        // Claims only variable id 82 and returns true for it. Every other id returns false, so the
        // caller knows this binding did not take it.
        if (82 == id) {
            HealthViewModel viewModel = (HealthViewModel) value;
            return true;
        }
        return false;
    }

    @Override
    public final void setStatus(Boolean status) {
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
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
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending bit 1 is replaced, but hasPendingBindings
            // still reports true.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public HealthStatusBinding(
            DataBindingComponent bindingComponent,
            View root,
            RecyclerView rvHealthStatus) {
        super(bindingComponent, root, rvHealthStatus);
    }
}

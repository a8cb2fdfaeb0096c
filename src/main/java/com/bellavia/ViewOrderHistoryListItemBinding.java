/*
 * Binds an order history list item that has no variables. The root layout is kept as a field and
 * the meals list is registered only by its id, so a binding pass has nothing to write.
 * invalidateAll sets a bit and requests a rebind, and hasPendingBindings reads that same bit under
 * the same lock.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.R;

/**
 * Binding of view_order_history_list_item: the root and the meals list (slot 1, found by its id),
 * which OrderHistoryListItemView sets up itself. No variable is bound.
 */
public final class ViewOrderHistoryListItemBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final ConstraintLayout boundView0;

    static {
        // Runs once when the class loads, before any instance exists.
        viewsWithIds.put(R.id.rv_meals, 1);
    }

    public ViewOrderHistoryListItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout boundView0) {
        super(bindingComponent, root, 0);
        this.boundView0 = boundView0;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the bit that invalidateAll set.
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

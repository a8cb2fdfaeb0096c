/*
 * Data binding for the empty-orders card that binds no variables. It only tracks a dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingComponent;

public final class OrderEmptyStateBinding extends HomeEmptyCardBinding {
    /**
     * Maps the header, sub-header and order-now view ids to indexes 1, 2 and 3.
     */
    public static final SparseIntArray ID_TO_INDEX;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_TO_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.tv_no_orders_header, 1);
        ID_TO_INDEX.put(R.id.tv_no_orders_sub_header, 2);
        ID_TO_INDEX.put(R.id.btn_order_now, 3);
    }

    public OrderEmptyStateBinding(DataBindingComponent bindingComponent, View view, CardView cardView, ChipotleButton btnOrderNow, TextView tvNoOrdersHeader, TextView tvNoOrdersSubHeader) {
        super(bindingComponent, view, cardView, btnOrderNow, tvNoOrdersHeader, tvNoOrdersSubHeader);
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so execution only resets the dirty flag, under the same lock that
        // hasPendingBindings reads.
        synchronized (this) {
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
            // The flag is set before requestRebind, so the rebind it schedules finds
            // hasPendingBindings true.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted even though none is stored.
        return true;
    }
}

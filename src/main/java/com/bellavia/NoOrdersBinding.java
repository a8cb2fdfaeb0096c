/*
 * A concrete data binding for a card that holds a title, a sub-header and a view-menu button. It
 * binds no variables, so its only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;

public final class NoOrdersBinding extends ParticipantHomeEmptyCardBinding {
    /**
     * Maps the title, sub-header and button view ids to the indexes 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_participant_no_orders_title, 1);
        sparseIntArray.put(R.id.tv_participant_no_orders_sub_header, 2);
        sparseIntArray.put(R.id.btn_view_menu, 3);
    }

    public NoOrdersBinding(DataBindingComponent dataBindingComponent, View view, CardView cardView, ChipotleButton btnViewMenu, TextView tvParticipantNoOrdersSubHeader, TextView tvParticipantNoOrdersTitle) {
        super(dataBindingComponent, view, cardView, btnViewMenu, tvParticipantNoOrdersSubHeader, tvParticipantNoOrdersTitle);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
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
            long dirtyFlags = this.mDirtyFlags;
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

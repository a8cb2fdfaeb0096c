/*
 * Data-binding class that keeps one text view in sync with the rewards label LiveData of a
 * RewardQuickAddViewModel. Dirty bits record what changed: bit 1 means the observed LiveData
 * emitted, bit 2 means the model variable was replaced, and bit 4 means a full invalidation.
 * setVariable, onFieldChange and invalidateAll set bits. executeBindings consumes them,
 * re-registers the LiveData observer and pushes its current value into the text view.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddViewModel;

public final class OrderInfoBinding extends OrderInfoBindingBase {
    /**
     * Static map from layout view ids to binding indexes 2 through 6, filled once when the class
     * loads.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Pending-change bits, always read and written under this object's lock.
     */
    public long dirtyFlags;

    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.view_grabber, 2);
        VIEW_INDEX_MAP.put(R.id.tv_you_got, 3);
        VIEW_INDEX_MAP.put(R.id.tv_limit_one_per_order, 4);
        VIEW_INDEX_MAP.put(R.id.handle_divider, 5);
        VIEW_INDEX_MAP.put(R.id.rv_quick_add_rewards, 6);
    }

    public OrderInfoBinding(DataBindingComponent component, View root, View grabber, RecyclerView rewardsList,
            TextView textView, View divider, ConstraintLayout layout) {
        super(component, root, grabber, rewardsList, textView,
                divider, layout);
    }

    @Override
    public void executeBindings() {
        long dirty;
        RewardQuickAddViewModel model;
        // Snapshot and clear the bits together, so a change that arrives during binding stays
        // pending for the next pass instead of being lost.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        model = this.model;
        // Mask 7 covers all three bits, so any pending change refreshes the text; a lone model
        // swap (2) is enough.
        long changed = dirty & 7L;
        StringResourceHolder holder = null;
        if(changed != 0L) {
            LiveData<StringResourceHolder> header;
            if(model != null) {
                header = model.getRewardsLabel();
            }
            else {
                header = null;
            }

            // Ties observer slot 0 to the current label LiveData, so its later emissions reach
            // onFieldChange with local id 0.
            this.updateLiveDataRegistration(0, header);
            if(header != null) {
                holder = (StringResourceHolder) header.getValue();
            }
        }

        if(changed != 0L) {
            // The holder stays null when there is no model, no LiveData or no value, and that null
            // is passed through as is.
            ErrorTextBinder.setText(this.textView, holder);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags == 0 ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: any pending bits are replaced by the full-rebind
            // bit, which mask 7 still catches.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the label LiveData, is observed, so other slots and non-zero field ids
        // report no change.
        if(localFieldId != 0) {
            return false;
        }

        LiveData<?> field = (LiveData<?>) object;
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 82 is the one this binding stores as its model. Any other id returns false
        // and leaves the state unchanged.
        if(82 == variableId) {
            this.model = ((RewardQuickAddViewModel) value);
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            // Announces property 82, then asks for a rebind instead of binding on the spot.
            this.notifyPropertyChanged(82);
            this.requestRebind();
            return true;
        }

        return false;
    }
}

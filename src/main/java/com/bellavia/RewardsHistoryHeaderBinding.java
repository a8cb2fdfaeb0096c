/*
 * Data binding for a rewards history header that contains two included header rows. setVariable
 * stores the MonthHeader model and marks it dirty. executeBindings takes and clears the dirty bits
 * under the lock, copies the model's range, trailing range and empty flag into the container
 * visibility, the row labels and the empty text, then runs the rows' pending bindings. A change in
 * either row only sets a bit.
 */
package com.bellavia;

import androidx.lifecycle.LifecycleOwner;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a {@link MonthHeader} to the rewards history header and its two included header rows.
 */
public final class RewardsHistoryHeaderBinding extends RewardsHistoryHeaderBindingBase {
    public static final IncludedLayouts SOURCE_INFO = new IncludedLayouts(5);

    static {
        String[] layouts = {"row_rewards_history_header", "row_rewards_history_header"};
        // Both includes use the same row layout; the arrays pair each name with view index 3 or 4
        // and its layout id by position.
        SOURCE_INFO.setIncludes(0, layouts, new int[]{3, 4}, new int[]{R.layout.row_rewards_history_header, R.layout.row_rewards_history_header});
    }

    public RewardsHistoryHeaderBinding(DataBindingComponent bindingComponent, View root, View container,
            RowRewardsHistoryHeaderBinding rangeHeader, RowRewardsHistoryHeaderBinding trailingRangeHeader, TextView emptyText) {
        super(bindingComponent, root, container, rangeHeader, trailingRangeHeader, emptyText);
    }

    /**
     * Dirty bits, guarded by this: 1 and 2 mark changes in the first and second row, 4 a new
     * model, and 8 invalidateAll.
     */
    public long dirtyFlags;

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        ((RowRewardsHistoryHeaderBinding) rangeHeader).setLifecycleOwner(owner);
        ((RowRewardsHistoryHeaderBinding) trailingRangeHeader).setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int field, Object value) {
        // Only variable id 40 is handled; any other id returns false, so the variable is reported
        // as not set.
        if (40 == field) {
            uiModel = (MonthHeader) value;
            synchronized (this) {
                dirtyFlags |= 4;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the bits in one locked step means a change made during binding sets
        // a fresh bit and is bound on the next pass instead of being lost.
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        MonthHeader model = (MonthHeader) uiModel;
        String rangeTrailing = null;
        boolean isEmpty = false;
        String range = null;
        // 0xc covers bits 4 and 8, so only a new model or invalidateAll rewrites views; with only
        // row bits set, just the rows' pending bindings run.
        if ((dirty & 0xcL) != 0) {
            // A null model leaves both ranges null and isEmpty false, so the container and the
            // empty text are hidden.
            if (model != null) {
                rangeTrailing = model.getRangeTrailing();
                range = model.getRange();
                isEmpty = model.isEmpty();
            }
            // The trailing range only decides visibility when the header is not empty.
            if (isEmpty) {
                dirty |= 0x20L;
            } else {
                dirty |= 0x10L;
            }
        }
        // Example: if the header is not empty and the trailing range is non-null, the container is
        // shown. If it is empty, the container is shown whatever the trailing range. If it is not
        // empty and the trailing range is null, the container is hidden.
        boolean trailingVisible = (dirty & 0x10L) != 0 && rangeTrailing != null;
        boolean isViewVisible = (dirty & 0xcL) != 0 && (isEmpty || trailingVisible);
        if ((dirty & 0xcL) != 0) {
            BindingAdapters2.setVisible(container, isViewVisible, null);
            ((RowRewardsHistoryHeaderBinding) rangeHeader).setLabel(range);
            ((RowRewardsHistoryHeaderBinding) trailingRangeHeader).setLabel(rangeTrailing);
            BindingAdapters2.setVisible((TextView) emptyText, isEmpty, null);
        }
        ((RowRewardsHistoryHeaderBinding) rangeHeader).executePendingBindings();
        ((RowRewardsHistoryHeaderBinding) trailingRangeHeader).executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (((RowRewardsHistoryHeaderBinding) rangeHeader).hasPendingBindings()) {
            return true;
        }
        if (((RowRewardsHistoryHeaderBinding) trailingRangeHeader).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping earlier bits; bit 8 alone already makes
            // executeBindings rewrite every view.
            dirtyFlags = 8;
        }
        ((RowRewardsHistoryHeaderBinding) rangeHeader).invalidateAll();
        ((RowRewardsHistoryHeaderBinding) trailingRangeHeader).invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object field, int variantId) {
        // Index 0 is the first row and 1 the second; other indexes are ignored.
        switch (index) {
        case 0:
            return onChangeRangeHeader((RowRewardsHistoryHeaderBinding) field, variantId);
        case 1:
            return onChangeTrailingRangeHeader((RowRewardsHistoryHeaderBinding) field, variantId);
        }
        return false;
    }

    private boolean onChangeRangeHeader(RowRewardsHistoryHeaderBinding field, int variantId) {
        // Only variantId 0 marks the row dirty; other ids return false.
        if (variantId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTrailingRangeHeader(RowRewardsHistoryHeaderBinding field, int variantId) {
        if (variantId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
}

/*
 * Binds the empty or unavailable rewards history block. A header view model supplies the heading
 * and description texts, and a boolean sets the root's visibility. Each setter stores its value,
 * sets its own dirty bit and requests a rebind. executeBindings takes and clears the bits under
 * the lock, then refreshes only the parts whose bit, or the full-rebind bit, is set.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_rewards_history_empty_or_unavailable, included in the rewards history header:
 * the unavailable-history header (slot 1) and description (slot 2) of the header's state, shown
 * only when the history is empty or unavailable. Dirty bits: 1 state, 2 shown, 4 full rebind.
 */
public final class ViewRewardsHistoryEmptyOrUnavailableBinding extends ViewDataBinding {
    public final View rootLayout;
    public final TextView headerText;
    public final TextView descriptionText;
    public long dirtyFlags;
    private RewardsHeader vm;
    private boolean showEmptyOrUnavailable;

    public ViewRewardsHistoryEmptyOrUnavailableBinding(View view) {
        // mapBindings scans the inflated view for three bound views, which land in the array as
        // root, header and description.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private ViewRewardsHistoryEmptyOrUnavailableBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.rootLayout = (View) bindings[0];
        this.headerText = (TextView) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        this.headerText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        // Starting with the full-rebind bit makes the first pass fill every view, even if neither
        // setter is ever called.
        invalidateAll();
    }

    public void setVm(RewardsHeader vm) {
        this.vm = vm;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setShowEmptyOrUnavailable(boolean show) {
        this.showEmptyOrUnavailable = show;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RewardsHeader header = this.vm;
        // Mask 5 is the state bit plus the full bit. For example, after setVm alone flags is 1, so
        // 1 & 5 is 1 and the texts refresh, while 1 & 6 is 0 and visibility is left alone.
        if ((flags & 5L) != 0L) {
            // With no header view model, both texts are handed null.
            ErrorTextBinder.setText(this.headerText, header != null ? header.getRewardsHistoryUnavailableHeader() : null);
            ErrorTextBinder.setText(this.descriptionText, header != null ? header.getRewardsHistoryUnavailableDescription() : null);
        }
        if ((flags & 6L) != 0L) {
            BindingAdapters2.setVisible(this.rootLayout, this.showEmptyOrUnavailable, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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

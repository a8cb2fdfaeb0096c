package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of view_rewards_member, the order status screen's block for a rewards member that
 * OrderStatusFragmentBinding includes (as RewardsMemberBinding) and hands the screen's
 * ArrivalViewModel (variable 82, setViewModel). Bit 0x1 means the view model changed, 0x2
 * everything is invalid.
 */
public final class ViewRewardsMemberBinding extends ViewDataBinding {
    public ArrivalViewModel viewModel;
    public long dirtyFlags = -1L;

    public ViewRewardsMemberBinding(View[] roots) {
        super(null, roots[0], 0);
        setRootTag(roots);
        invalidateAll();
    }

    public final void setViewModel(ArrivalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (82 == variableId) {
            setViewModel((ArrivalViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

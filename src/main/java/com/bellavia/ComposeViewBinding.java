/*
 * Data binding that feeds one ComposeView from a CartViewModel2. It reads the view model's
 * order-state LiveData and passes its isOfferUnavailable flag to BindingAdapters2.setVisible.
 * dirtyFlags records what changed: bit 1 for the LiveData value, 2 for a new view model, and 4 for
 * invalidateAll. executeBindings clears the flags under the lock and then rebinds.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ComposeViewBinding extends ViewDataBinding {
    public CartViewModel2 viewModel;
    /**
     * Guarded by synchronized(this) wherever it is read or written, because setters and LiveData
     * callbacks can mark it while a rebind is clearing it.
     */
    public long dirtyFlags;
    public final ComposeView composeView;

    public ComposeViewBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        // The count of 1 reserves the single observable slot, index 0, that the order-state
        // LiveData is registered in.
        super(bindingComponent, root, 1);
        this.composeView = composeView;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // 82 is the only variable id this binding accepts; any other id returns false so the
        // caller knows it was not handled.
        if (82 == variableId) {
            this.setViewModel((CartViewModel2)object);
            return true;
        }
        return false;
    }

    public final void setViewModel(CartViewModel2 promoViewModel) {
        this.viewModel = promoViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CartViewModel2 promoViewModel = this.viewModel;
        // Mask 7 covers all three dirty bits, so any change reruns the whole bind. For example,
        // after only setViewModel the flags are 2, and 2 & 7 is non-zero.
        long stateDirty = flags & 7L;
        boolean offerUnavailable = false;
        if (stateDirty != 0L) {
            LiveData<BagRewardsState> orderStateFlow;
            if (promoViewModel != null) {
                orderStateFlow = promoViewModel.getOrderStateFlow();
            } else {
                orderStateFlow = null;
            }
            // Registering in slot 0 routes later changes of this LiveData to onFieldChange with
            // localFieldId 0. Passing null here when there is no view model clears that slot.
            this.updateLiveDataRegistration(0, orderStateFlow);
            BagRewardsState bagRewardsState;
            if (orderStateFlow != null) {
                bagRewardsState = (BagRewardsState)orderStateFlow.getValue();
            } else {
                bagRewardsState = null;
            }
            // A missing view model, LiveData or value leaves offerUnavailable false, so setVisible
            // is then given false.
            if (bagRewardsState != null) {
                offerUnavailable = bagRewardsState.isOfferUnavailable();
            }
        }
        if (stateDirty != 0L) {
            BindingAdapters2.setVisible(this.composeView, offerUnavailable, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which still falls inside the mask of 7 and so forces a full rebind.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            LiveData<?> observableHolder = (LiveData<?>)object;
            // Only a change in slot 0 with fieldId 0 marks bit 1 and asks for a rebind; anything
            // else returns false.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
}

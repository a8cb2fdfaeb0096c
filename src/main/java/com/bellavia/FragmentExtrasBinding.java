/*
 * Data binding that ties a RewardsViewModel2 to an action button and an included error-with-retry
 * view. State changes set bits in dirtyFlags under a lock. executeBindings consumes those bits,
 * and hasPendingBindings reports them. The action button posts a navigation event through the view
 * model, and the error view's retry starts the view model's refresh. The Boolean from the view
 * model's getOffersFlow LiveData sets whether the error view is dismissible. Clicks and the
 * LiveData have an effect only once a view model has been set through setVariable.
 */
package com.bellavia;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import android.util.SparseIntArray;
import android.view.View;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentExtrasBinding extends LayoutBindingBase implements CallbackListener.Listener, ClickHandler2 {

    /**
     * Slot 0, the root, includes view_error_with_retry into component slot 2. The 9 is the total
     * slot count, also passed to mapBindings.
     */
    public static final IncludedLayouts INCLUDES;
    /**
     * Maps views without binding expressions to slots 3 to 8 so mapBindings finds them. Only slot
     * 7, the divider, is passed on to the superclass.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Click listener with source id 1, routed to onClick.
     */
    public final ClickListener extrasListener;
    // dirty bits: 1 error view, 2 error flag, 4 view model, 8 initial bind
    public long dirtyFlags;
    /**
     * Callback with source id 2, routed to onCallback and handed to the error view as its retry
     * action.
     */
    public final CallbackListener retryListener;

    static {
        String[] layoutNames = new String[1];
        layoutNames[0] = "view_error_with_retry";
        INCLUDES = new IncludedLayouts(9);
        INCLUDES.setIncludes(0, layoutNames, new int[]{2}, new int[]{R.layout.view_error_with_retry});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.guide_toolbar, 3);
        VIEW_IDS.put(R.id.img_extras_icon, 4);
        VIEW_IDS.put(R.id.tv_extras_title, 5);
        VIEW_IDS.put(R.id.tv_subtitle, 6);
        VIEW_IDS.put(R.id.extras_divider, 7);
        VIEW_IDS.put(R.id.extras_and_campaigns, 8);
    }

    public FragmentExtrasBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, INCLUDES, VIEW_IDS));
    }

    private FragmentExtrasBinding(View view, Object[] components) {
        // Slot 0 is the root motion layout, slot 1 the action button, slot 2 the included error
        // binding and slot 7 the divider.
        super(null, view, (ChipotleButtonV2) components[1], (View) components[7], (ErrorViewBinding) components[2], (ChipotleMotionLayout) components[0]);
        // All bits stay set only until invalidateAll at the end of the constructor replaces them
        // with 8.
        this.dirtyFlags = -1L;
        ((ChipotleButtonV2) this.secondaryView).setTag(null);
        // Registers the included binding as a child so it rebinds together with this one.
        setContainedBinding((ErrorViewBinding) this.tertiaryView);
        ((ChipotleMotionLayout) this.quaternaryView).setTag(null);
        setRootTag(view);
        this.retryListener = new CallbackListener(this, 2);
        this.extrasListener = new ClickListener(this, 1);
        // Forces the first executeBindings to run the one-time setup block.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 82 is the id of the view model variable
        if (82 != variableId) {
            return false;
        }
        // Stores the view model and marks bit 4 so the next pass re-reads its LiveData.
        dataBinding = (RewardsViewModel2) value;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Only one view uses this listener, so sourceId is not checked. Without a view model the
        // click does nothing.
        RewardsViewModel2 viewModel = (RewardsViewModel2) this.dataBinding;
        if (viewModel != null) {
            // The action button opens the extras about dialog.
            EventBus.post(viewModel, new NumberedNavigation(7));
        }
    }

    @Override
    public final void onCallback(int sourceId) {
        RewardsViewModel2 viewModel = (RewardsViewModel2) this.dataBinding;
        if (viewModel != null) {
            // The refresh runs as a coroutine in the view model's scope, so it is cancelled along
            // with the view model rather than with this view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.refresh(continuation));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyBits;
        Boolean errorVisible;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so changes that arrive during binding
            // set fresh bits for the next pass.
            dirtyBits = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RewardsViewModel2 viewModel = (RewardsViewModel2) this.dataBinding;
        // Bits 2, 4 and 8 all require re-reading the LiveData. For example, after a LiveData
        // change only bit 2 is set: 14 & 2 = 2, so the dismissible state updates but the setup
        // block guarded by 8 is skipped.
        long viewModelBits = 14L & dirtyBits;
        if (viewModelBits != 0L) {
            LiveData errorVisibleField = viewModel != null ? viewModel.getOffersFlow() : null;
            // Observes this LiveData as local field 1, replacing any earlier one, so its changes
            // arrive in onFieldChange with id 1.
            updateLiveDataRegistration(1, errorVisibleField);
            if (errorVisibleField != null) {
                errorVisible = (Boolean) errorVisibleField.getValue();
            } else {
                errorVisible = null;
            }
        } else {
            errorVisible = null;
        }
        // One-time setup, run on the first pass or after invalidateAll: click listener, retry
        // callback, icon and error texts.
        if ((8L & dirtyBits) != 0L) {
            BindingAdapters2.setOnClick((ChipotleButtonV2) this.secondaryView, this.extrasListener, null);
            ((ErrorViewBinding) this.tertiaryView).bindState(this.retryListener::run);
            ((ErrorViewBinding) this.tertiaryView).setIconRes((int) R.raw.sadacado);
            ((ErrorViewBinding) this.tertiaryView).setTitle(getRoot().getResources().getString(R.string.extras_error_message_full));
            ((ErrorViewBinding) this.tertiaryView).setSubtitle(getRoot().getResources().getString(R.string.huh_this_is_weird));

        }
        if (viewModelBits != 0L) {
            ((ErrorViewBinding) this.tertiaryView).setDismissible(errorVisible);
        }
        ((ErrorViewBinding) this.tertiaryView).executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The binding counts as pending if it has its own dirty bits or if the included error
            // binding reports pending work.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return ((ErrorViewBinding) this.tertiaryView).hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any other bits. 8 alone still forces the full pass because 14
            // & 8 is non-zero.
            this.dirtyFlags = 8L;
        }
        ((ErrorViewBinding) this.tertiaryView).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included error binding and 1 is the LiveData. Only fieldId 0 marks
        // a change. Bit 1 from the error view only makes hasPendingBindings report true.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                LiveData errorVisibleField = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
        } else {
            ErrorViewBinding errorBinding = (ErrorViewBinding) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included binding's LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        ((ErrorViewBinding) this.tertiaryView).setLifecycleOwner(lifecycleOwner);
    }
}

/*
 * Data binding for a dialog with a radio group of options, a progress view and two buttons, driven
 * by a LeaveRewardsViewModel. Changes to the view model variable or to its two LiveData fields set
 * bits in dirtyFlags. executeBindings takes and clears those bits and updates only the views whose
 * bits are set. Both buttons report through onClick, where the source id picks between navigating
 * up and launching LeaveRewardsTask.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import com.bellavia.ordering.ui.view.ProgressView;

import java.util.List;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OptionDialogBinding extends FragmentLeaveRewardsBinding implements ClickHandler2 {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Bits: 1 for firstLiveData, 2 for secondLiveData, 4 for the view model variable and 8 for a
     * full rebind; -1 marks everything dirty until invalidateAll sets 8 in the constructor.
     */
    public long dirtyFlags = -1L;
    public final ClickListener buttonClickListener;
    public final ClickListener button1ClickListener;

    static {
        // tv_dialog_title takes index 5 of the six-slot bindings array, and slots 0 to 4 hold the
        // root and the views the constructor reads.
        VIEWS_WITH_IDS.put(R.id.tv_dialog_title, 5);
    }

    public OptionDialogBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEWS_WITH_IDS));
    }

    private OptionDialogBinding(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[3], (ChipotleButton) bindings[2], (ProgressView) bindings[4], (ChipotleRadioGroup) bindings[1]);
        this.button.setTag(null);
        this.button1.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressView.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(view);
        // Source id 2 goes with button and 1 with button1, and onClick uses these ids to pick the
        // action.
        this.buttonClickListener = new ClickListener(this, 2);
        this.button1ClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is firstLiveData and 1 is secondLiveData, matching the ids passed to
        // updateLiveDataRegistration; only fieldId 0 marks a bit, and other ids return false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                LiveData field = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            LiveData field = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (82 == variableId) {
            this.viewModel = (LeaveRewardsViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(82);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                LeaveRewardsViewModel leaveRewardsViewModel = this.viewModel;
                if (leaveRewardsViewModel != null) {
                    // Source 2 launches LeaveRewardsTask in the view model's scope; when no view
                    // model is set, neither click does anything.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(leaveRewardsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LeaveRewardsTask(leaveRewardsViewModel));
                    return;
                }
            }
        } else {
            BaseViewModel dialogViewModel = this.viewModel;
            if (dialogViewModel != null) {
                dialogViewModel.getNavController().navigateUp();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LeaveRewardsViewModel leaveRewardsViewModel = this.viewModel;
        boolean loading = false;
        List list;
        MessageSink selectionListener;
        // Each mask joins a value's own bit with 4 and 8: 0xd is 1|4|8 for the option list, 0xe is
        // 2|4|8 for loading, and 0xc is 4|8 for the listener. If only firstLiveData changed, dirty
        // is 1, so only the options are reread and reset.
        if ((0xfL & dirty) != 0L) {
            if ((dirty & 0xdL) != 0L) {
                LiveData items;
                if (leaveRewardsViewModel != null) {
                    items = leaveRewardsViewModel.firstLiveData;
                } else {
                    items = null;
                }
                // Registering index 0 keeps this binding observing the current firstLiveData, so
                // its updates reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, items);
                if (items != null) {
                    list = (List) items.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
            if ((dirty & 0xeL) != 0L) {
                LiveData loadingField;
                if (leaveRewardsViewModel != null) {
                    loadingField = leaveRewardsViewModel.secondLiveData;
                } else {
                    loadingField = null;
                }
                updateLiveDataRegistration(1, loadingField);
                // A null LiveData or a null value unboxes to false.
                loading = ViewDataBinding.safeUnbox(loadingField != null ? (Boolean) loadingField.getValue() : null);
            }
            selectionListener = (dirty & 0xcL) != 0L && leaveRewardsViewModel != null ? leaveRewardsViewModel.branchReferralListener : null;
        } else {
            selectionListener = null;
            list = null;
        }
        // Click listeners are attached only on a full rebind, because both listener fields are
        // final.
        if ((8L & dirty) != 0L) {
            BindingAdapters2.setListener(this.button, this.buttonClickListener, null);
            BindingAdapters2.setListener(this.button1, this.button1ClickListener, null);
        }
        if ((dirty & 0xeL) != 0L) {
            this.progressView.setProgressState(loading);
        }
        if ((dirty & 0xcL) != 0L) {
            this.radioGroup.setOnItemSelectedListener(selectionListener);
        }
        if ((dirty & 0xdL) != 0L) {
            this.radioGroup.setOptions(list);
        }
    }
}

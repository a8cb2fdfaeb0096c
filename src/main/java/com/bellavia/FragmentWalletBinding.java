/*
 * Binds a wallet screen layout to a view model. It looks up eight views once and routes the back
 * and action buttons to navigation and refresh. It shows or hides the pager, title, action button
 * and segment control from the view model's load-status and dialog-message LiveData. Changes are
 * tracked as bits in dirtyFlags: 1 for load status, 2 for dialog message, 4 for a new view model
 * and 8 for a full invalidate, while 16 and 32 are set only inside executeBindings. setVariable
 * and onFieldChange set bits and request a rebind, and executeBindings later takes and clears them
 * and updates only the views those bits affect.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.SegmentControl;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public final class FragmentWalletBinding extends BaseDataBinding2 implements ClickHandler2 {
    /**
     * Sends views that carry no binding tag to slots 6 and 7 of the array that mapBindings fills.
     */
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 8 before
     * the constructor returns.
     */
    public long dirtyFlags = -1L;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;

    static {
        ID_INDEX_MAP.put(R.id.guide_toolbar, 6);
        ID_INDEX_MAP.put(R.id.tv_scrolled_header, 7);
    }

    public FragmentWalletBinding(View view2) {
        // Asks for eight slots, 0 to 7, which covers the six tagged views and the two ids in
        // ID_INDEX_MAP.
        this(view2, ViewDataBinding.mapBindings(null, view2, 8, null, ID_INDEX_MAP));
    }

    // Takes the mapped views so they are looked up once before the super call.
    private FragmentWalletBinding(View view2, Object[] bindings) {
        // Slot order as cast here: 0 root motion layout, 1 back button, 2 segment control, 3
        // pager, 4 title view, 5 action button.
        super(null, view2, (ImageButton) bindings[1], (ChipotleButton) bindings[5], (ViewPager2) bindings[3], (SegmentControl) bindings[2], (TextView) bindings[4], (ChipotleMotionLayout) bindings[0]);
        Guideline guideline = (Guideline) bindings[6];
        TextView scrolledHeader = (TextView) bindings[7];
        // Clears the layout tags that were used to find these views.
        this.backButton.setTag(null);
        this.actionButton.setTag(null);
        this.pager.setTag(null);
        this.segmentControl.setTag(null);
        this.titleView.setTag(null);
        this.motionLayout.setTag(null);
        setRootTag(view2);
        // The ids 1 and 2 come back as sourceId in onClick, which is how the two buttons are told
        // apart.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Source 1 (back button) navigates back and source 2 (action button) refreshes. With no
        // view model set, a click does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ViewModelHolder viewModelHolder = this.viewModel;
                if (viewModelHolder != null) {
                    viewModelHolder.refresh();
                    return;
                }
            }
        } else {
            BaseViewModel dialogViewModel = this.viewModel;
            if (dialogViewModel != null) {
                TabNavigation.navigateBack(dialogViewModel);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits under the lock means any change that arrives while bindings
        // run sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ViewModelHolder viewModelHolder = this.viewModel;
        // 15 masks bits 1, 2, 4 and 8, which are all the external change bits.
        long dirty = dirtyFlags & 15L;
        boolean statusReady = true;
        boolean segmentVisible = false;
        LiveData loadStatusData;
        LoadStatus loadStatus;
        boolean actionEnabled;
        boolean ready;
        boolean errorRetry;
        boolean dialogMessage;
        if (dirty != 0L) {
            // 13 is bits 1, 4 and 8, so load status is re-read when it changed, when a new view
            // model arrived, or on a full invalidate, but not when only the dialog message
            // changed.
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModelHolder != null) {
                    loadStatusData = viewModelHolder.getLoadStatus();
                } else {
                    loadStatusData = null;
                }
                // Slot 0 observes the load-status LiveData, and onFieldChange turns its changes
                // into bit 1.
                updateLiveDataRegistration(0, loadStatusData);
                if (loadStatusData != null) {
                    loadStatus = (LoadStatus) loadStatusData.getValue();
                } else {
                    loadStatus = null;
                }
                ready = loadStatus == LoadStatus.READY;
                errorRetry = loadStatus == LoadStatus.ERROR_RETRY;
                // A null status counts as not loading, so the action button is enabled when there
                // is no view model or no value yet.
                actionEnabled = loadStatus != LoadStatus.LOADING;
            } else {
                loadStatusData = null;
                loadStatus = null;
                ready = false;
                errorRetry = false;
                actionEnabled = false;
            }
            LiveData dialogMessageData;
            if (viewModelHolder != null) {
                dialogMessageData = viewModelHolder.getDialogMessage();
            } else {
                dialogMessageData = null;
            }
            // Slot 1 observes the dialog-message LiveData, and onFieldChange turns its changes
            // into bit 2.
            updateLiveDataRegistration(1, dialogMessageData);
            // A missing LiveData or a null value unboxes to false.
            dialogMessage = ViewDataBinding.safeUnbox(dialogMessageData != null ? (Boolean) dialogMessageData.getValue() : null);
            // Records the dialog result as bit 32 (true) or bit 16 (false) so that the later steps
            // can branch on it.
            if (dirty != 0L) {
                if (dialogMessage) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
        } else {
            loadStatusData = null;
            loadStatus = null;
            actionEnabled = false;
            ready = false;
            errorRetry = false;
            dialogMessage = false;
        }
        // The segment control needs dialogMessage true and status READY. When only bit 2 changed
        // (dirtyFlags = 2), the block above was skipped, so loadStatus is read again here to get ready.
        if ((dirtyFlags & 32L) != 0L) {
            if (viewModelHolder != null) {
                loadStatusData = viewModelHolder.getLoadStatus();
            }
            updateLiveDataRegistration(0, loadStatusData);
            if (loadStatusData != null) {
                loadStatus = (LoadStatus) loadStatusData.getValue();
            }
            // A null status is treated the same as any status other than READY.
            if (loadStatus != LoadStatus.READY) {
                statusReady = false;
            }
            ready = statusReady;
        }
        long segmentDirty = dirtyFlags & 15L;
        // With dialogMessage false the segment control is always hidden. With it true, the control
        // follows ready. For example, dialog true and status LOADING gives ready false, so the
        // control is hidden.
        if (segmentDirty != 0L && dialogMessage) {
            segmentVisible = ready;
        }
        // The two callbacks never change, so they are attached only on a full invalidate, which
        // the constructor always triggers.
        if ((8L & dirtyFlags) != 0L) {
            BindingAdapters2.setClickListener(this.backButton, this.mCallback1, null);
            BindingAdapters2.setClickListener(this.actionButton, this.mCallback2, null);
        }
        // These views depend only on load status, so a change to the dialog message alone leaves
        // them as they were.
        if ((13L & dirtyFlags) != 0L) {
            this.actionButton.setEnabled(actionEnabled);
            BindingAdapters2.setVisible(this.actionButton, errorRetry, null);
            BindingAdapters2.setVisible(this.pager, ready, null);
            BindingAdapters2.setVisible(this.titleView, errorRetry, null);
        }
        if (segmentDirty != 0L) {
            BindingAdapters2.setVisible(this.segmentControl, segmentVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work whenever any bit is still set.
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
            // Assigns 8 instead of OR-ing it, which drops other pending bits. Bit 8 is part of
            // both the 13 and 15 masks, so every view is still refreshed.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 of the two registered LiveData slots marks a change. Returning true asks
        // the base class to schedule a rebind, and any other input returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                LiveData observableField = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            LiveData observableField = (LiveData) object;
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
        // Only variable id 82 is accepted, and it sets the view model. Any other id returns false
        // and changes nothing.
        if (82 != variableId) {
            return false;
        }
        this.viewModel = (ViewModelHolder) variable;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }
}

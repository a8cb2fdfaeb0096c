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

/**
 * Dirty bits: 1 means loadStatus changed, 2 dialogMessage changed, 4 a view model was set, and 8
 * asks for a full rebind. Bits 16 and 32 record whether dialogMessage read false or true in one
 * pass.
 */
public final class FragmentWalletBinding extends BaseDataBinding2 implements ClickHandler2 {
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;

    static {
        // Only these two untagged views get slots, 6 and 7. The six tagged views fill slots 0 to 5
        // of the 8-slot array.
        ID_INDEX_MAP.put(R.id.guide_toolbar, 6);
        ID_INDEX_MAP.put(R.id.tv_scrolled_header, 7);
    }

    public FragmentWalletBinding(View view2) {
        this(view2, ViewDataBinding.mapBindings(null, view2, 8, null, ID_INDEX_MAP));
    }

    // Takes the mapped views so they are looked up once before the super call.
    private FragmentWalletBinding(View view2, Object[] bindings) {
        // Slot 0 must hold the root motion layout and slots 1 to 5 the tagged views in this order,
        // or these casts throw ClassCastException.
        super(null, view2, (ImageButton) bindings[1], (ChipotleButton) bindings[5], (ViewPager2) bindings[3], (SegmentControl) bindings[2], (TextView) bindings[4], (ChipotleMotionLayout) bindings[0]);
        Guideline guideline = (Guideline) bindings[6];
        TextView scrolledHeader = (TextView) bindings[7];
        this.backButton.setTag(null);
        this.actionButton.setTag(null);
        this.pager.setTag(null);
        this.segmentControl.setTag(null);
        this.titleView.setTag(null);
        this.motionLayout.setTag(null);
        setRootTag(view2);
        // Ids 1 and 2 are the values _internalCallbackOnClick switches on.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        // Sets bit 8 so the first pass binds everything, including the click listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(View view2, int i) {
        if (i != 1) {
            if (i == 2) {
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
        long j;
        // Snapshot and clear under the lock. A change that arrives mid-pass then sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ViewModelHolder viewModelHolder = this.viewModel;
        long j2 = j & 15L;
        boolean z6 = true;
        boolean z5 = false;
        LiveData observableField;
        LoadStatus loadStatus;
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        if (j2 != 0L) {
            // 13 is 8+4+1, so loadStatus is re-read on a full rebind, a new view model or a
            // loadStatus change. Registering it in slot 0 is what lets later changes raise bit 1.
            if ((j & 13L) != 0L) {
                if (viewModelHolder != null) {
                    observableField = viewModelHolder.getLoadStatus();
                } else {
                    observableField = null;
                }
                updateLiveDataRegistration(0, observableField);
                if (observableField != null) {
                    loadStatus = (LoadStatus) observableField.getValue();
                } else {
                    loadStatus = null;
                }
                // A null status counts as not loading, so the action button stays enabled.
                z2 = loadStatus == LoadStatus.READY;
                z3 = loadStatus == LoadStatus.ERROR_RETRY;
                z = loadStatus != LoadStatus.LOADING;
            } else {
                observableField = null;
                loadStatus = null;
                z2 = false;
                z3 = false;
                z = false;
            }
            LiveData observableField2;
            if (viewModelHolder != null) {
                observableField2 = viewModelHolder.getDialogMessage();
            } else {
                observableField2 = null;
            }
            updateLiveDataRegistration(1, observableField2);
            z4 = ViewDataBinding.safeUnbox(observableField2 != null ? (Boolean) observableField2.getValue() : null);
            if (j2 != 0L) {
                if (z4) {
                    j |= 32L;
                } else {
                    j |= 16L;
                }
            }
        } else {
            observableField = null;
            loadStatus = null;
            z = false;
            z2 = false;
            z3 = false;
            z4 = false;
        }
        // The segment control needs dialogMessage true and status READY. When only bit 2 changed
        // (j = 2), the block above was skipped, so loadStatus is read again here to get z2.
        if ((j & 32L) != 0L) {
            if (viewModelHolder != null) {
                observableField = viewModelHolder.getLoadStatus();
            }
            updateLiveDataRegistration(0, observableField);
            if (observableField != null) {
                loadStatus = (LoadStatus) observableField.getValue();
            }
            if (loadStatus != LoadStatus.READY) {
                z6 = false;
            }
            z2 = z6;
        }
        long j3 = j & 15L;
        if (j3 != 0L && z4) {
            z5 = z2;
        }
        // The callbacks never change, so they are attached only on a full rebind.
        if ((8L & j) != 0L) {
            BindingAdapters2.setClickListener(this.backButton, this.mCallback1, null);
            BindingAdapters2.setClickListener(this.actionButton, this.mCallback2, null);
        }
        if ((13L & j) != 0L) {
            this.actionButton.setEnabled(z);
            BindingAdapters2.setVisible(this.actionButton, z3, null);
            BindingAdapters2.setVisible(this.pager, z2, null);
            BindingAdapters2.setVisible(this.titleView, z3, null);
        }
        if (j3 != 0L) {
            BindingAdapters2.setVisible(this.segmentControl, z5, null);
        }
    }

    /**
     * Reports true while any dirty bit, including 16 or 32, is still set.
     */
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i == 1) {
                LiveData observableField = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            LiveData observableField = (LiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (82 != i) {
            return false;
        }
        this.viewModel = (ViewModelHolder) obj;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }
}

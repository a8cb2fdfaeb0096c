/*
 * View binding for an order-status screen that shows a title, a subtitle and a Lottie view driven
 * by icon and animation values from a ParticipantOrderStatusViewModel, plus a button that calls
 * goToHome. dirtyFlags bits 1, 2, 4, 8 and 16 mark the statusAnimation, statusAnimationRepeat,
 * statusMessage, statusTitle and statusIcon LiveData slots, 32 a new view model and 64 a full
 * rebind. Setters and change callbacks only set bits and request a rebind; executeBindings later
 * takes and clears them, re-reads just the affected LiveData and updates only the views that
 * depend on them.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.util.SparseIntArray;
import android.view.View;
import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusViewModel;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;

public final class RewardAnimationBinding extends FragmentParticipantOrderStatusBinding implements ClickHandler2 {
    /**
     * The button in slot 4 is looked up here rather than passed to the superclass constructor, and
     * receives clickCallback on a full rebind.
     */
    public final ChipotleButton button;
    public final ClickListener clickCallback;
    public long dirtyFlags;
    /**
     * Lists the one view without a binding expression, the guideline, so mapBindings places it in
     * slot 5.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.guide_central, 5);
    }

    public RewardAnimationBinding(View view) {
        // The 6 is the bindings array size: slot 0 is the root layout, 1 to 4 the bound views and
        // 5 the guideline.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEW_IDS));
    }

    private RewardAnimationBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[2], (TextView) bindings[3], (LottieAnimationView) bindings[1], (ConstraintLayout) bindings[0]);
        // Replaced by 64 when invalidateAll runs at the end of the constructor, so the first pass
        // sees only the full-rebind bit.
        this.dirtyFlags = -1;
        Guideline guideline = (Guideline) bindings[5];
        ChipotleButton chipotleButton = (ChipotleButton) bindings[4];
        this.button = chipotleButton;
        // Tags on the mapped views are cleared before setRootTag marks the root for this binding.
        chipotleButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.animationView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // onClick reads neither argument, so the id passed here does not change what a click does.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (82 != variableId) {
            return false;
        }
        // Any other type fails the cast with ClassCastException, and null clears the model.
        this.viewModel = (ParticipantOrderStatusViewModel) variable;
        synchronized (this) {
            // Bit 32 is part of every field mask, so all five LiveData values are re-read and
            // re-registered against the new model.
            this.dirtyFlags |= 32;
        }
        // Observers of this variable id are told of the change before the rebind is scheduled.
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        ParticipantOrderStatusViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // With no view model set, a click does nothing.
            viewModel.goToHome();
        }
    }

    @Override
    public final void executeBindings() {
        Integer statusIcon;
        Integer statusAnimationRepeat;
        StringResourceHolder statusTitle;
        StringResourceHolder statusMessage;
        Integer statusAnimation;
        long dirtyFlags;
        // Copying and zeroing under the lock means bits set by another thread during this pass
        // start a new pass instead of being cleared unprocessed.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParticipantOrderStatusViewModel viewModel = this.viewModel;
        // Mask 127 covers every bit; when none is set, all five values stay null and the per-view
        // checks below all fail.
        if ((dirtyFlags & 127) != 0) {
            // 97 = 1 + 32 + 64: statusAnimation changed, the view model changed, or a full rebind
            // was requested.
            if ((dirtyFlags & 97) != 0) {
                LiveData statusAnimationData = viewModel != null ? viewModel.getStatusAnimation() : null;
                // Slot 0 ties this LiveData to onFieldChange's localFieldId 0; passing null drops
                // any earlier registration for the slot.
                updateLiveDataRegistration(0, statusAnimationData);
                // The value stays null until the LiveData holds one, and is passed to the adapter
                // as is.
                statusAnimation = statusAnimationData != null ? (Integer) statusAnimationData.getValue() : null;
            } else {
                statusAnimation = null;
            }
            // Mask 98 = 2 + 32 + 64 for the repeat value; 100, 104 and 112 follow the same pattern
            // for message, title and icon.
            if ((dirtyFlags & 98) != 0) {
                LiveData statusAnimationRepeatData = viewModel != null ? viewModel.getStatusAnimationRepeat() : null;
                updateLiveDataRegistration(1, statusAnimationRepeatData);
                statusAnimationRepeat = statusAnimationRepeatData != null ? (Integer) statusAnimationRepeatData.getValue() : null;
            } else {
                statusAnimationRepeat = null;
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData statusMessageData = viewModel != null ? viewModel.getStatusMessage() : null;
                updateLiveDataRegistration(2, statusMessageData);
                statusMessage = statusMessageData != null ? (StringResourceHolder) statusMessageData.getValue() : null;
            } else {
                statusMessage = null;
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData statusTitleData = viewModel != null ? viewModel.getStatusTitle() : null;
                updateLiveDataRegistration(3, statusTitleData);
                statusTitle = statusTitleData != null ? (StringResourceHolder) statusTitleData.getValue() : null;
            } else {
                statusTitle = null;
            }
            if ((dirtyFlags & 112) != 0) {
                LiveData statusIconData = viewModel != null ? viewModel.getStatusIcon() : null;
                // Registration slots 0 to 4 follow the bit order, so the bit onFieldChange sets
                // for a slot is 1 << slot.
                updateLiveDataRegistration(4, statusIconData);
                statusIcon = statusIconData != null ? (Integer) statusIconData.getValue() : null;
            } else {
                statusIcon = null;
            }
        } else {
            statusIcon = null;
            statusMessage = null;
            statusTitle = null;
            statusAnimation = null;
            statusAnimationRepeat = null;
        }
        // The click listener depends only on the fixed clickCallback, so it is set on a full
        // rebind alone.
        if ((64 & dirtyFlags) != 0) {
            BindingAdapters2.setClickListener(this.button, this.clickCallback, null);
        }
        if ((dirtyFlags & 104) != 0) {
            // Mask 104 is statusTitle, the title's text.
            ErrorTextBinder.setText(this.titleView, statusTitle);
        }
        if ((dirtyFlags & 100) != 0) {
            // Mask 100 is statusMessage, which supplies subtitleView's text.
            ErrorTextBinder.setText(this.subtitleView, statusMessage);
        }
        if ((dirtyFlags & 112) != 0) {
            // The status icon (mask 112) is the view's image until the animation plays.
            ImageResourceAdapters.setImageResourceIfPresent(this.animationView, statusIcon);
        }
        if ((dirtyFlags & 97) != 0) {
            // statusAnimation (mask 97) is played once, and statusAnimationRepeat (mask 98) sets
            // its repeat count below.
            BindingAdapters2.bindAnimationValue(this.animationView, statusAnimation, false);
        }
        // Example: a change to the repeat LiveData alone sets bit 2, so masks 127 and 98 match,
        // only setAnimationOption runs, and title, subtitle, icon and animation are left
        // untouched.
        if ((dirtyFlags & 98) != 0) {
            BindingAdapters2.setAnimationOption(this.animationView, statusAnimationRepeat, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Stays true while any bit, including a full-rebind request, is still unprocessed.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Pending bits are overwritten with 64, which every mask in executeBindings includes,
            // so no pending change is skipped.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot localFieldId matches the registerObservable index, and the flag set is
        // 1 << localFieldId. Only property id 0, the whole value, is handled. Other ids return
        // false and cause no rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            // Only slots 0 to 4 are registered by executeBindings; any other slot
                            // returns false and leaves the flags as they are.
                            return false;
                        }
                        LiveData observableField = (LiveData) object;
                        if (fieldId != 0) {
                            return false;
                        }
                        synchronized (this) {
                            // Slot 4 is statusIcon, 3 statusTitle, 2 statusMessage, 1
                            // statusAnimationRepeat and 0 statusAnimation.
                            this.dirtyFlags |= 16;
                        }
                        return true;
                    }
                    LiveData observableField2 = (LiveData) object;
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                LiveData observableField3 = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            LiveData observableField4 = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        LiveData observableField5 = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}

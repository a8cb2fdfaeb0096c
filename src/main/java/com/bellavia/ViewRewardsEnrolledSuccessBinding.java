/*
 * Data binding for a five-view layout with a button, a Lottie animation, a group and two texts,
 * driven by an ArrivalViewModel. dirtyFlags uses bits 1, 2 and 4 for the view model's animation
 * resource, content visibility and playing LiveData, bit 8 for a new view model and bit 16 for a
 * full rebind. executeBindings recomputes only the views whose bits are set. The button's click
 * reaches onClick, which tracks the screen and navigates, and the animation's listener reaches
 * onCallback, which updates the UI state.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewRewardsEnrolledSuccessBinding extends ViewDataBinding implements CallbackListener.Listener, ClickHandler2 {
    public final CallbackListener callbackClick;
    public final ClickListener callbackToggle;
    public long dirtyFlags;
    public final ChipotleButton actionButton;
    public final LottieAnimationView animationView;
    public final Group contentGroup;
    public final TextView subtitleText;
    public final TextView titleText;
    public ArrivalViewModel viewModel;

    public ViewRewardsEnrolledSuccessBinding(View[] roots) {
        // The 3 is the number of observed LiveData slots, matching indices 0 to 2 in
        // executeBindings and onFieldChange.
        super(null, roots[0], 3);
        Object[] bindings = ViewDataBinding.mapBindings(null, roots, 5, null, null);
        this.actionButton = (ChipotleButton) bindings[4];
        this.contentGroup = (Group) bindings[0];
        this.animationView = (LottieAnimationView) bindings[1];
        this.titleText = (TextView) bindings[3];
        this.subtitleText = (TextView) bindings[2];
        // invalidateAll below overwrites this with 16, which still selects every binding.
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.contentGroup.setTag(null);
        this.animationView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(roots);
        // The animation listener reaches onCallback and the button listener reaches onClick, each
        // with its own id, which both handlers ignore.
        this.callbackClick = new CallbackListener(this, 1);
        this.callbackToggle = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 82 is accepted; an object of another type passed with that id throws
        // ClassCastException.
        if (82 == variableId) {
            setViewModel((ArrivalViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        ArrivalViewModel arrivalViewModel = this.viewModel;
        // A click before a view model is set does nothing.
        if (arrivalViewModel != null) {
            arrivalViewModel.trackScreenView();
            TabNavigation.navigateByRewardsFeature(arrivalViewModel, arrivalViewModel.getRewardsNavigator());
        }
    }

    @Override
    public final void onCallback(int sourceId) {
        ArrivalViewModel arrivalViewModel = this.viewModel;
        if (arrivalViewModel != null) {
            // The medallion's intro has played: the state records it, so the content and the loop follow.
            MutableStateFlow<ArrivalUiState> uiState = arrivalViewModel.getUiStateHolder();
            uiState.setValue(uiState.getValue().withRewardsAnimationPlayed());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean contentVisible;
        boolean animationPlaying;
        Integer animationRes;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during
            // binding sets new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArrivalViewModel arrivalViewModel = this.viewModel;
        Integer animationResValue = null;
        // 31 is the union of all five bits, and 25, 26 and 28 each add one LiveData bit to 8 and
        // 16. After setViewModel only bit 8 is set, so all three branches run; a visibility change
        // alone sets 2, which matches only 26.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData animationResData = arrivalViewModel != null ? arrivalViewModel.getAnimationRes() : null;
                // Registration moves slot 0 to the current LiveData, or releases it when there is
                // none, so later changes reach onFieldChange with id 0.
                updateLiveDataRegistration(0, animationResData);
                if (animationResData != null) {
                    animationResValue = (Integer) animationResData.getValue();
                }
                animationRes = animationResValue;
            } else {
                animationRes = null;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData contentVisibleData = arrivalViewModel != null ? arrivalViewModel.getContentVisible() : null;
                updateLiveDataRegistration(1, contentVisibleData);
                // safeUnbox turns a missing or null value into false.
                contentVisible = ViewDataBinding.safeUnbox(contentVisibleData != null ? (Boolean) contentVisibleData.getValue() : null);
            } else {
                contentVisible = false;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData animationPlayingData = arrivalViewModel != null ? arrivalViewModel.getAnimationPlaying() : null;
                updateLiveDataRegistration(2, animationPlayingData);
                animationPlaying = ViewDataBinding.safeUnbox(animationPlayingData != null ? (Boolean) animationPlayingData.getValue() : null);
            } else {
                animationPlaying = false;
            }
        } else {
            contentVisible = false;
            animationPlaying = false;
            animationRes = null;
        }
        if ((dirtyFlags & 16) != 0) {
            // Listeners are attached only on a full rebind, since in this class bit 16 is set only
            // by invalidateAll.
            BindingAdapters2.setOnClick(this.actionButton, this.callbackToggle, null);
            BindingAdapters2.setAnimationListener(this.animationView, this.callbackClick);
        }
        if ((dirtyFlags & 26) != 0) {
            BindingAdapters2.setVisible(this.contentGroup, contentVisible, null);
        }
        if ((28 & dirtyFlags) != 0) {
            BindingAdapters2.setAnimationPlaying(this.animationView, animationPlaying);
        }
        if ((dirtyFlags & 25) != 0) {
            // Runs when the resource LiveData, the view model or a full rebind changed; a null
            // resource is passed through as is.
            BindingAdapters2.setAnimationResource(this.animationView, animationRes, true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR drops any bits already pending, which loses nothing
            // because 16 is in every mask.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 map to bits 1, 2 and 4, and only for fieldId 0; any other case returns
        // false and marks nothing.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2 && fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final void setViewModel(ArrivalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 makes the next pass re-register all three LiveData against the new model.
            this.dirtyFlags |= 8;
        }
        // 82 is the same id that setVariable accepts.
        notifyPropertyChanged(82);
        requestRebind();
    }
}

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

    public ViewRewardsEnrolledSuccessBinding(View[] viewArr) {
        super(null, viewArr[0], 3);
        Object[] bindings = ViewDataBinding.mapBindings(null, viewArr, 5, null, null);
        ChipotleButton chipotleButton = (ChipotleButton) bindings[4];
        Group group = (Group) bindings[0];
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[1];
        TextView textView = (TextView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        this.actionButton = chipotleButton;
        this.contentGroup = group;
        this.animationView = lottieAnimationView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.dirtyFlags = -1L;
        chipotleButton.setTag(null);
        this.contentGroup.setTag(null);
        this.animationView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(viewArr);
        this.callbackClick = new CallbackListener(this, 1);
        this.callbackToggle = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (82 == i) {
            setViewModel((ArrivalViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int i) {
        ArrivalViewModel arrivalViewModel = this.viewModel;
        if (arrivalViewModel != null) {
            arrivalViewModel.trackScreenView();
        }
    }

    @Override
    public final void onCallback(int i) {
        ArrivalViewModel arrivalViewModel = this.viewModel;
        if (arrivalViewModel != null) {
            // The medallion's intro has played: the state records it, so the content and the loop follow.
            MutableStateFlow<ArrivalUiState> uiState = arrivalViewModel.getUiStateHolder();
            uiState.setValue(uiState.getValue().withRewardsAnimationPlayed());
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean contentVisible;
        boolean animationPlaying;
        Integer animationRes;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArrivalViewModel arrivalViewModel = this.viewModel;
        Integer animationResValue = null;
        if ((31 & j) != 0) {
            if ((j & 25) != 0) {
                LiveData observableField = arrivalViewModel != null ? arrivalViewModel.getAnimationRes() : null;
                updateLiveDataRegistration(0, observableField);
                if (observableField != null) {
                    animationResValue = (Integer) observableField.getValue();
                }
                animationRes = animationResValue;
            } else {
                animationRes = null;
            }
            if ((j & 26) != 0) {
                LiveData observableField2 = arrivalViewModel != null ? arrivalViewModel.getContentVisible() : null;
                updateLiveDataRegistration(1, observableField2);
                contentVisible = ViewDataBinding.safeUnbox(observableField2 != null ? (Boolean) observableField2.getValue() : null);
            } else {
                contentVisible = false;
            }
            if ((j & 28) != 0) {
                LiveData observableField3 = arrivalViewModel != null ? arrivalViewModel.getAnimationPlaying() : null;
                updateLiveDataRegistration(2, observableField3);
                animationPlaying = ViewDataBinding.safeUnbox(observableField3 != null ? (Boolean) observableField3.getValue() : null);
            } else {
                animationPlaying = false;
            }
        } else {
            contentVisible = false;
            animationPlaying = false;
            animationRes = null;
        }
        if ((j & 16) != 0) {
            BindingAdapters2.setOnClick(this.actionButton, this.callbackToggle, null);
            BindingAdapters2.setAnimationListener(this.animationView, this.callbackClick);
        }
        if ((j & 26) != 0) {
            BindingAdapters2.setVisible(this.contentGroup, contentVisible, null);
        }
        if ((28 & j) != 0) {
            BindingAdapters2.setAnimationPlaying(this.animationView, animationPlaying);
        }
        if ((j & 25) != 0) {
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
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    public final void setViewModel(ArrivalViewModel arrivalViewModel) {
        this.viewModel = arrivalViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }
}

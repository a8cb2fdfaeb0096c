/*
 * Data binding for an arrival/order status layout built from several root views. It binds five
 * LiveData values of ArrivalViewModel: group visibility, animation resource, title text, title
 * arguments and animation playing. It wires three buttons and an animation callback back to the
 * model. Each source marks a bit in dirtyFlags, and executeBindings snapshots and clears the mask,
 * then re-reads and applies only the groups whose bits are set. onFieldChange turns LiveData
 * callbacks into bits, and setViewModel and invalidateAll mark broad refreshes.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;

import java.util.List;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OrderStatusBinding2 extends ViewDataBinding implements ClickHandler2, CallbackListener.Listener {
    public final ChipotleButton firstButton;
    public final ClickListener firstClickListener;
    public final ChipotleButton secondButton;
    public final ClickListener secondClickListener;
    public final ChipotleButton thirdButton;
    public final ClickListener thirdClickListener;
    public final LottieAnimationView animationView;
    public ArrivalViewModel viewModel;
    /**
     * Bits: 0x1 groupVisible, 0x2 animationRes, 0x4 titleText, 0x8 titleArgs, 0x10
     * animationPlaying (local ids 0 to 4), 0x20 model, 0x40 listeners/full refresh.
     */
    public long dirtyFlags;
    public final Group group;
    public final CallbackListener animationListener;
    public final TextView titleView;
    public final TextView subtitleView;

    public OrderStatusBinding2(final View[] views) {
        // 5 is the number of local observable slots, matching the updateLiveDataRegistration ids 0
        // to 4 used in executeBindings.
        super(null, views[0], 5);
        // Seven slots are filled across all root views. No id map is passed, so only the tagged
        // views 0 to 6 are collected.
        final Object[] array = ViewDataBinding.mapBindings(null, views, 7, null, null);
        this.firstButton = (ChipotleButton)array[4];
        this.secondButton = (ChipotleButton)array[6];
        this.thirdButton = (ChipotleButton)array[3];
        this.group = (Group)array[0];
        this.animationView = (LottieAnimationView)array[1];
        this.titleView = (TextView)array[5];
        this.subtitleView = (TextView)array[2];
        this.dirtyFlags = -1L;
        this.firstButton.setTag((Object)null);
        this.secondButton.setTag((Object)null);
        this.thirdButton.setTag((Object)null);
        this.group.setTag((Object)null);
        this.animationView.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        this.setRootTag(views);
        // Click ids map to buttons: 3 is the first button, 4 the second, 2 the third. The
        // animation callback uses id 1.
        this.secondClickListener = new ClickListener(this, 4);
        this.thirdClickListener = new ClickListener(this, 2);
        this.firstClickListener = new ClickListener(this, 3);
        this.animationListener = new CallbackListener(this, 1);
        // Overwrites the -1 with 0x40, which every mask in executeBindings includes, so the first
        // pass applies everything.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (82 == n) {
            // A value of another type throws ClassCastException in the cast, not a false return.
            this.setViewModel((ArrivalViewModel)o);
            return true;
        }
        return false;
    }

    public final void setViewModel(final ArrivalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 marks a model swap; every LiveData mask below includes it, so all values
            // re-register.
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
    }

    @Override
    public final void onClick(final View view, final int n) {
        // Id 2 (third button) navigates via the rewards navigator, 3 (first button) tracks the
        // screen view, 4 (second button) shows the arrival message. Nothing happens without a
        // model.
        if (n != 2) {
            if (n != 3) {
                if (n == 4) {
                    final ArrivalViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.showArrivalMessage();
                        return;
                    }
                }
            } else {
                final ArrivalViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackScreenView();
                    return;
                }
            }
        } else {
            final ArrivalViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                TabNavigation.navigateByRewardsFeature(viewModel, viewModel.getRewardsNavigator());
            }
        }
    }

    @Override
    public final void onCallback(final int n) {
        // The callback id is not used; any callback from the animation listener updates the UI
        // state.
        final ArrivalViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Reads the current state and writes back the result of withRewardsAnimationPlayed, so
            // collectors of the state flow see the new value.
            final MutableStateFlow<ArrivalUiState> uiStateHolder = viewModel.getUiStateHolder();
            // The medallion's intro has played: the state records it, so the loop follows.
            uiStateHolder.setValue(uiStateHolder.getValue().withRewardsAnimationPlayed());
        }
    }

    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by onFieldChange during this pass
            // stay for the next one.
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ArrivalViewModel viewModel = this.viewModel;
        StringResourceHolder titleText;
        List titleArgs;
        boolean animationPlaying;
        Integer animationRes;
        boolean groupVisible;
        // Mask 0x7F covers all five LiveData bits, the model bit and the listener bit; when none
        // is set, all values take their defaults.
        if ((0x7FL & mDirtyFlags) != 0L) {
            if ((mDirtyFlags & 0x61L) != 0L) {
                LiveData groupVisibleValue;
                if (viewModel != null) {
                    groupVisibleValue = viewModel.getGroupVisible();
                } else {
                    groupVisibleValue = null;
                }
                this.updateLiveDataRegistration(0, groupVisibleValue);
                // A null LiveData or null value unboxes to false.
                groupVisible = ViewDataBinding.safeUnbox(groupVisibleValue != null ? (Boolean) groupVisibleValue.getValue() : null);
            } else {
                groupVisible = false;
            }
            if ((mDirtyFlags & 0x62L) != 0L) {
                LiveData animationResValue;
                if (viewModel != null) {
                    animationResValue = viewModel.getAnimationRes();
                } else {
                    animationResValue = null;
                }
                this.updateLiveDataRegistration(1, animationResValue);
                if (animationResValue != null) {
                    animationRes = (Integer) animationResValue.getValue();
                } else {
                    animationRes = null;
                }
            } else {
                animationRes = null;
            }
            // Title text and arguments share mask 0x6C (bits 0x4 and 0x8 plus model and refresh),
            // because setText needs both. For example, an arguments change (n = 3, bit 0x8)
            // re-reads the text as well.
            if ((mDirtyFlags & 0x6CL) != 0L) {
                LiveData titleTextValue;
                LiveData titleArgsValue;
                if (viewModel != null) {
                    titleTextValue = viewModel.getTitleText();
                    titleArgsValue = viewModel.getTitleArgs();
                } else {
                    titleTextValue = null;
                    titleArgsValue = null;
                }
                this.updateLiveDataRegistration(2, titleTextValue);
                this.updateLiveDataRegistration(3, titleArgsValue);
                titleText = titleTextValue != null ? (StringResourceHolder) titleTextValue.getValue() : null;
                titleArgs = titleArgsValue != null ? (List) titleArgsValue.getValue() : null;
            } else {
                titleText = null;
                titleArgs = null;
            }
            if ((mDirtyFlags & 0x70L) != 0L) {
                LiveData animationPlayingValue;
                if (viewModel != null) {
                    animationPlayingValue = viewModel.getAnimationPlaying();
                } else {
                    animationPlayingValue = null;
                }
                this.updateLiveDataRegistration(4, animationPlayingValue);
                animationPlaying = ViewDataBinding.safeUnbox(animationPlayingValue != null ? (Boolean) animationPlayingValue.getValue() : null);
            } else {
                animationPlaying = false;
            }
        } else {
            animationRes = null;
            titleText = null;
            titleArgs = null;
            animationPlaying = false;
            groupVisible = false;
        }
        // The listeners look up this.viewModel when fired, so they are attached only on full
        // refresh and survive model swaps.
        if ((mDirtyFlags & 0x40L) != 0x0L) {
            BindingAdapters2.setOnClick(this.firstButton, this.firstClickListener, null);
            BindingAdapters2.setOnClick(this.secondButton, this.secondClickListener, null);
            BindingAdapters2.setOnClick(this.thirdButton, this.thirdClickListener, null);
            BindingAdapters2.setAnimationListener(this.animationView, this.animationListener);
        }
        if ((mDirtyFlags & 0x61L) != 0x0L) {
            BindingAdapters2.setVisible(this.group, groupVisible, null);
        }
        if ((mDirtyFlags & 0x70L) != 0x0L) {
            BindingAdapters2.setPlaying(this.animationView, animationPlaying);
        }
        if ((mDirtyFlags & 0x62L) != 0x0L) {
            BindingAdapters2.setAnimationRes(this.animationView, animationRes, true);
        }
        if ((mDirtyFlags & 0x6CL) != 0x0L) {
            // Receives both values even when one is null, as when the model is null and both are
            // null.
            ErrorTextBinder.setText(this.titleView, titleText, titleArgs);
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
            // Plain assignment: 0x40 alone satisfies every mask, so pending bits are not needed.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local id n becomes bit 1 << n (for example, n = 4 sets 0x10 and the next pass re-runs
        // setPlaying). Only field id 0 counts; other ids return false and request no rebind.
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                final LiveData observableField = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                        return true;
                    }
                }
                break;
            }
            case 3: {
                final LiveData observableField2 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                        return true;
                    }
                }
                break;
            }
            case 2: {
                final LiveData observableField3 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        return true;
                    }
                }
                break;
            }
            case 1: {
                final LiveData observableField4 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
                break;
            }
            case 0: {
                final LiveData observableField5 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }
}

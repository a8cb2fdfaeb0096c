/*
 * Data binding for a rewards onboarding screen with four buttons whose visibility follows the view
 * model's sign-in and rewards-membership LiveData. executeBindings takes and clears the dirty bits
 * under the lock and reads isSignedIn. Only when signed in does it add internal bits that trigger
 * the isRewardsMember read, and the button visibilities follow from both values. Each button's
 * click reaches onClick through a ClickListener that carries a source id, and onClick picks the
 * view model action from that id.
 */
package com.bellavia;


import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.PagerIndicator;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Binds a ProfileViewModel3 (RewardsOnBoardingFragment's). Bits: 0x1 is isSignedIn in slot 0, 0x2 is isSignedIn in slot
 * 1, 0x4 is isRewardsMember, 0x8 is the view model, 0x10 is a full invalidate. Bits 0x20 to 0x100
 * are set only while binding.
 */
public final class FragmentRewardsOnboardingBinding extends FragmentApproveAccountBinding implements ClickHandler2 {
    public final ClickListener callbackFour;
    public final ClickListener callbackOne;
    public final ClickListener callbackThree;
    public final ClickListener callbackTwo;
    public long dirtyFlags;
    public static final SparseIntArray VIEW_ID_INDEX;

    static {
        VIEW_ID_INDEX = new SparseIntArray();
        FragmentRewardsOnboardingBinding.VIEW_ID_INDEX.put(R.id.guide_toolbar, 5);
        FragmentRewardsOnboardingBinding.VIEW_ID_INDEX.put(R.id.vp_pager, 6);
        FragmentRewardsOnboardingBinding.VIEW_ID_INDEX.put(R.id.pager_indicator, 7);
        FragmentRewardsOnboardingBinding.VIEW_ID_INDEX.put(R.id.barrier_rewards_cta, 8);
    }

    public FragmentRewardsOnboardingBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, FragmentRewardsOnboardingBinding.VIEW_ID_INDEX));
    }

    private FragmentRewardsOnboardingBinding(final View view, Object[] mapBindings) {
        // 9 slots, indices 0 to 8.
        // Views that are not bound are still type-checked.
        // The buttons come from slots 4, 2, 1 and 3 in that order. The local names do not follow
        // slot order.
        super(null, view, (ChipotleButtonV2)mapBindings[4], (ChipotleButtonV2)mapBindings[2], (ChipotleButtonV2)mapBindings[1], (ChipotleButtonV2)mapBindings[3], (PagerIndicator)mapBindings[7], (ViewPager2)mapBindings[6]);
        final Barrier barrier = (Barrier)mapBindings[8];
        final ChipotleButtonV2 buttonThree = (ChipotleButtonV2)mapBindings[1];
        final ChipotleButtonV2 buttonFour = (ChipotleButtonV2)mapBindings[3];
        final Guideline guideline = (Guideline)mapBindings[5];
        // All ones until invalidateAll, at the end of the constructor, replaces the value with
        // 0x10.
        this.dirtyFlags = -1L;
        this.buttonOne.setTag((Object)null);
        this.buttonTwo.setTag((Object)null);
        this.buttonThree.setTag((Object)null);
        this.buttonFour.setTag((Object)null);
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        this.setRootTag(view);
        // Source ids: callbackOne 4, callbackTwo 2, callbackThree 3 and callbackFour 1. As
        // executeBindings attaches them, buttonOne joins, buttonTwo signs up, buttonThree
        // continues and buttonFour signs in.
        this.callbackOne = new ClickListener(this, 4);
        this.callbackTwo = new ClickListener(this, 2);
        this.callbackThree = new ClickListener(this, 3);
        this.callbackFour = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 82 is accepted; other ids return false and leave the view model
        // unchanged.
        if (82 != variableId) {
            return false;
        }
        this.viewModel = (ProfileViewModel3)variable;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
        return true;
    }

    @Override
    public final void onClick(final View view, final int sourceId) {
        // Id 1 continues, 2 signs up, 3 signs in and 4 joins; an unknown id or a missing view
        // model does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        final ProfileViewModel3 viewModel = this.viewModel;
                        if (viewModel != null) {
                            viewModel.onJoinClick();
                            return;
                        }
                    }
                }
                else {
                    final ProfileViewModel3 viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.onSignInClick();
                        return;
                    }
                }
            }
            else {
                final ProfileViewModel3 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSignUpClick();
                    return;
                }
            }
        }
        else {
            final ProfileViewModel3 viewModel = this.viewModel;
            if (viewModel != null) {
                // buttonThree shows only to a signed-in member.
                viewModel.onContinueClick();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under the lock means a LiveData change during binding leaves a
            // fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ProfileViewModel3 viewModel = this.viewModel;
        boolean showFirst = false;
        boolean signedIn;
        boolean signedOut;
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            // Slot 0's isSignedIn is read for its own bit, the membership bit, the view model bit
            // or a full invalidate. Example: with only 0x4 set, signedIn is still reread, because
            // membership is only read when signed in.
            final long signedInFlags = dirtyFlags & 0x1DL;
            if (signedInFlags != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.isSignedIn();
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(0, observableField);
                signedIn = ViewDataBinding.safeUnbox((observableField != null) ? (Boolean)observableField.getValue() : null);
                // Signed in adds 0x40 and 0x100, which turn on the membership read below; signed
                // out adds 0x20 and 0x80, which leave the 0x140 test false, so membership is not
                // read.
                if (signedInFlags != 0x0L) {
                    if (signedIn) {
                        dirtyFlags |= 0x140L;
                    }
                    else {
                        dirtyFlags |= 0xA0L;
                    }
                }
            }
            else {
                signedIn = false;
            }
            // The same isSignedIn LiveData is registered again in slot 1, and this branch feeds
            // only buttonTwo and buttonFour. Example: with only 0x2 set, the slot 0 read is
            // skipped, signedIn stays false and visibilityFlags is 0, so just those two buttons
            // are updated.
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                LiveData observableField2;
                if (viewModel != null) {
                    observableField2 = viewModel.isSignedIn();
                }
                else {
                    observableField2 = null;
                }
                this.updateLiveDataRegistration(1, observableField2);
                signedOut = !ViewDataBinding.safeUnbox((observableField2 != null) ? (Boolean)observableField2.getValue() : null);
            }
            else {
                signedOut = false;
            }
        }
        else {
            signedOut = false;
            signedIn = false;
        }
        boolean hasFirstResult;
        boolean hasSecondResult;
        if ((dirtyFlags & 0x140L) != 0x0L) {
            LiveData observableField3;
            if (viewModel != null) {
                observableField3 = viewModel.isRewardsMember();
            }
            else {
                observableField3 = null;
            }
            this.updateLiveDataRegistration(2, observableField3);
            hasFirstResult = ViewDataBinding.safeUnbox((observableField3 != null) ? (Boolean)observableField3.getValue() : null);
            // 0x40 and 0x100 are only ever added together, so hasSecondResult is just "not a
            // member".
            hasSecondResult = ((dirtyFlags & 0x100L) != 0x0L) ? !hasFirstResult : false;
        }
        else {
            hasFirstResult = false;
            hasSecondResult = false;
        }
        final long visibilityFlags = dirtyFlags & 0x1DL;
        if (visibilityFlags != 0x0L) {
            // As a result, buttonOne shows when signed in and not a member, buttonThree shows when
            // signed in and a member, and being signed out hides both.
            if (!signedIn) {
                hasFirstResult = false;
            }
            if (signedIn) {
                showFirst = hasSecondResult;
            }
        }
        else {
            hasFirstResult = false;
        }
        if (visibilityFlags != 0x0L) {
            BindingAdapters2.setVisibility(this.buttonOne, showFirst, null);
            BindingAdapters2.setVisibility(this.buttonThree, hasFirstResult, null);
        }
        // Listeners are attached only on a full invalidate, so setVariable alone does not attach
        // them again; clicks still reach a new view model because onClick reads it each time.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            BindingAdapters2.setClickListener(this.buttonOne, this.callbackOne, null);
            BindingAdapters2.setClickListener(this.buttonTwo, this.callbackTwo, null);
            BindingAdapters2.setClickListener(this.buttonThree, this.callbackFour, null);
            BindingAdapters2.setClickListener(this.buttonFour, this.callbackThree, null);
        }
        // buttonTwo and buttonFour both show exactly when slot 1's isSignedIn is false or null,
        // because safeUnbox turns null into false.
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            BindingAdapters2.setVisibility(this.buttonTwo, signedOut, null);
            BindingAdapters2.setVisibility(this.buttonFour, signedOut, null);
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
            // 0x10 is part of every mask in executeBindings except 0x140, and that bit is added
            // there when signed in.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only fieldId 0 marks anything: slot 0 sets 0x1, slot 1 sets 0x2 and slot 2 sets 0x4;
        // other slots or field ids return false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                final LiveData field = (LiveData)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final LiveData field = (LiveData)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 0:
                break;
        }
        final LiveData field = (LiveData)object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}

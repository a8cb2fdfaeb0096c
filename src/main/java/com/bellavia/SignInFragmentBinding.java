/*
 * Keeps a full-screen error layout in step with a FullScreenErrorViewModel. setVariable stores the
 * view model, and onFieldChange records which observed LiveData changed. Each sets a bit in
 * dirtyFlags and leads to a rebind. executeBindings then takes and clears those bits, rereads only
 * the affected values, re-registers the LiveData observers and pushes the results into the views.
 * Two click listeners route taps on the switch buttons to onClick, which forwards them to the view
 * model's primary or secondary handler.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ErrorType;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ScanFabView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SignInFragmentBinding extends FullScreenErrorBindingBase implements ClickHandler2 {

    /**
     * Views with no binding expression, which mapBindings stores at array slots 10 and 11; this
     * class reads neither slot.
     */
    public static final SparseIntArray viewIdIndexMap;
    /**
     * Bits 0 to 7 mark the LiveData observed in slots 0 to 7, bit 8 (0x100) the view model
     * variable, and bit 9 (0x200) a full invalidation. Every value block's mask in executeBindings
     * includes both bits 8 and 9, so a new view model or a full invalidation refreshes them all.
     * Listeners are attached on bit 9 only.
     */
    public long dirtyFlags;

    public final ClickListener mCallback3;
    public final ClickListener mCallback4;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.btn_sign_in, 10);
        viewIdIndexMap.put(R.id.btn_continue_guest_link, 11);
    }

    public SignInFragmentBinding(final View view) {
        // Collects 12 views from the layout into an array whose indices the private constructor
        // casts to each typed field.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, SignInFragmentBinding.viewIdIndexMap));
    }

    private SignInFragmentBinding(final View view, final Object[] array) {
        // Index 0 is the root ScrollView, which gets no field and only has its tag cleared below.
        super(null, view, (ChipotleButtonV2) array[6], (ChipotleButtonV2) array[5], (Group) array[8], (Group) array[7], (ScanFabView) array[9], (LottieAnimationView) array[1], (TextView) array[3], (TextView) array[4], (TextView) array[2]);
        // Overwritten by invalidateAll at the end of this constructor, which leaves only bit 9
        // set.
        this.dirtyFlags = -1L;
        // Tags are cleared so the layout's binding markers do not stay on the views.
        this.btnSignInWithEmailMfaSwitch.setTag(null);
        this.btnSignInWithPhoneMfaSwitch.setTag(null);
        this.guestFooter.setTag(null);
        this.registeredFooter.setTag(null);
        this.scanFab.setTag(null);
        this.signinAvatarAnimation.setTag(null);
        ((ScrollView) array[0]).setTag(null);
        this.signinTypeOnePointFive.setTag(null);
        this.signinCtaInfoText.setTag(null);
        this.signinNotificationText.setTag(null);
        this.setRootTag(view);
        // mCallback3 carries id 2 (secondary click) and is set on the email switch button;
        // mCallback4 carries id 1 (primary click) and is set on the phone switch button.
        this.mCallback3 = new ClickListener(this, 2);
        this.mCallback4 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int n, final Object value) {
        // Only variable id 82 is accepted; it sets bit 8 so every value block rereads from the new
        // view model, and any other id returns false.
        if (82 == n) {
            this.viewModel = (FullScreenErrorViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            // Notifies property listeners on this binding that variable 82 changed; requestRebind
            // then schedules executeBindings.
            this.notifyPropertyChanged(82);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(final View view, final int n) {
        // Ids other than 1 and 2 are ignored, and a null view model makes a click do nothing.
        if (n != 1) {
            if (n != 2) {
                return;
            }
            final FullScreenErrorViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onSecondaryClick();
            }
        }
        else {
            final FullScreenErrorViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                viewModel2.onPrimaryClick();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change signalled while bindings run
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FullScreenErrorViewModel viewModel = this.viewModel;
        LiveData rewardCountText;
        Integer badgeCount;
        String text;
        StringResourceHolder title;
        boolean title2;
        StringResourceHolder body;
        boolean rewardsFabVisible;
        boolean rewardsFabEnabled;
        StringResourceHolder subtitle;
        boolean subtitleVisible;
        boolean showEmailSignIn;
        boolean reAuthMfaOffline;
        boolean signInSimplifiedError;

        // 0x3FF covers bits 0 to 9; with none set, the else branch leaves every value null or
        // false.
        if ((0x3FFL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x301L) != 0x0L) {
                if (viewModel != null) {
                    // The LiveData fetched here is registered in observer slot 0, replacing any
                    // earlier one there, so its later changes reach onFieldChange with n equal to
                    // 0; a null view model unregisters the slot.
                    rewardCountText = viewModel.getIconResource();
                }
                else {
                    rewardCountText = null;
                }
                this.updateLiveDataRegistration(0, rewardCountText);
                if (rewardCountText != null) {
                    badgeCount = (Integer) rewardCountText.getValue();
                }
                else {
                    badgeCount = null;
                }
            }
            else {
                badgeCount = null;
            }
            if ((dirtyFlags & 0x302L) != 0x0L) {
                if (viewModel != null) {
                    rewardCountText = viewModel.getTitle();
                }
                else {
                    rewardCountText = null;
                }
                this.updateLiveDataRegistration(1, rewardCountText);
                if (rewardCountText != null) {
                    title = (StringResourceHolder) rewardCountText.getValue();
                }
                else {
                    title = null;
                }
                // Title visibility follows presence: a null value, or a missing LiveData, hides
                // the title view.
                title2 = (title != null);
            }
            else {
                title2 = false;
                title = null;
            }
            if ((dirtyFlags & 0x304L) != 0x0L) {
                if (viewModel != null) {
                    rewardCountText = viewModel.getShowSecondaryButton();
                }
                else {
                    rewardCountText = null;
                }
                this.updateLiveDataRegistration(2, rewardCountText);
                // safeUnbox turns a missing Boolean into false, so an absent value hides the view.
                rewardsFabVisible = ViewDataBinding.safeUnbox(rewardCountText != null ? (Boolean) rewardCountText.getValue() : null);
            }
            else {
                rewardsFabVisible = false;
            }
            if ((dirtyFlags & 0x308L) != 0x0L) {
                if (viewModel != null) {
                    rewardCountText = viewModel.getPrimaryButtonText();
                }
                else {
                    rewardCountText = null;
                }
                this.updateLiveDataRegistration(3, rewardCountText);
                if (rewardCountText != null) {
                    body = (StringResourceHolder) rewardCountText.getValue();
                }
                else {
                    body = null;
                }
            }
            else {
                body = null;
            }
            if ((dirtyFlags & 0x310L) != 0x0L) {
                if (viewModel != null) {
                    // The same getShowSecondaryButton call is registered again in slot 4. Slot 2's
                    // value drives scanFab's own visibility, and slot 4's value drives the
                    // visibility inside scanFab's binding.
                    rewardCountText = viewModel.getShowSecondaryButton();
                }
                else {
                    rewardCountText = null;
                }
                this.updateLiveDataRegistration(4, rewardCountText);
                rewardsFabEnabled = ViewDataBinding.safeUnbox(rewardCountText != null ? (Boolean) rewardCountText.getValue() : null);
            }
            else {
                rewardsFabEnabled = false;
            }
            if ((dirtyFlags & 0x320L) != 0x0L) {
                if (viewModel != null) {
                    rewardCountText = viewModel.getSubtitle();
                }
                else {
                    rewardCountText = null;
                }
                this.updateLiveDataRegistration(5, rewardCountText);
                if (rewardCountText != null) {
                    subtitle = (StringResourceHolder) rewardCountText.getValue();
                }
                else {
                    subtitle = null;
                }
                subtitleVisible = (subtitle != null);
            }
            else {
                subtitleVisible = false;
                subtitle = null;
            }
            if ((dirtyFlags & 0x340L) != 0x0L) {
                if (viewModel != null) {
                    rewardCountText = viewModel.getShowPrimaryButton();
                }
                else {
                    rewardCountText = null;
                }
                this.updateLiveDataRegistration(6, rewardCountText);
                showEmailSignIn = ViewDataBinding.safeUnbox(rewardCountText != null ? (Boolean) rewardCountText.getValue() : null);
            }
            else {
                showEmailSignIn = false;
            }
            // getErrorType is read directly rather than observed, so it refreshes only on a new
            // view model or a full invalidation. LOGIN shows the registered footer, the offline
            // error constant shows the guest footer, and any other value, including null, hides
            // both.
            if ((dirtyFlags & 0x300L) != 0x0L) {
                final ErrorType errorType;
                if (viewModel != null) {
                    errorType = viewModel.getErrorType();
                }
                else {
                    errorType = null;
                }
                signInSimplifiedError = (errorType == ErrorType.LOGIN);
                reAuthMfaOffline = (errorType == ErrorType.GIGYA_OFFLINE);
            }
            else {
                reAuthMfaOffline = false;
                signInSimplifiedError = false;
            }
            if ((dirtyFlags & 0x380L) != 0x0L) {
                if (viewModel != null) {
                    rewardCountText = viewModel.getRewardCount();
                }
                else {
                    rewardCountText = null;
                }
                this.updateLiveDataRegistration(7, rewardCountText);
                if (rewardCountText != null) {
                    text = (String) rewardCountText.getValue();
                }
                else {
                    text = null;
                }
            }
            else {
                text = null;
            }
        }
        else {
            body = null;
            subtitle = null;
            badgeCount = null;
            title = null;
            text = null;
            rewardsFabEnabled = false;
            subtitleVisible = false;
            showEmailSignIn = false;
            reAuthMfaOffline = false;
            signInSimplifiedError = false;
            title2 = false;
            rewardsFabVisible = false;
        }
        if ((dirtyFlags & 0x200L) != 0x0L) {
            // onClick reads the view model at click time, so the listeners need no rebinding when
            // it changes.
            BindingAdapters2.setOnClick(this.btnSignInWithEmailMfaSwitch, this.mCallback3, null);
            BindingAdapters2.setOnClick(this.btnSignInWithPhoneMfaSwitch, this.mCallback4, null);
        }
        if ((dirtyFlags & 0x340L) != 0x0L) {
            // Only the phone switch button has bound visibility, driven by slot 6
            // (getShowPrimaryButton); the email button stays as laid out.
            BindingAdapters2.setVisible(this.btnSignInWithPhoneMfaSwitch, showEmailSignIn, null);
        }
        if ((dirtyFlags & 0x300L) != 0x0L) {
            BindingAdapters2.setVisible(this.guestFooter, reAuthMfaOffline, null);
            BindingAdapters2.setVisible(this.registeredFooter, signInSimplifiedError, null);
        }
        if ((dirtyFlags & 0x310L) != 0x0L) {
            this.scanFab.getBinding().setVisible(rewardsFabEnabled);
        }
        if ((dirtyFlags & 0x380L) != 0x0L) {
            this.scanFab.setRewardCount(text);
        }
        if ((dirtyFlags & 0x304L) != 0x0L) {
            BindingAdapters2.setVisible(this.scanFab, rewardsFabVisible, null);
        }
        if ((dirtyFlags & 0x301L) != 0x0L) {
            ImageResourceAdapters.setImageResourceIfPresent(this.signinAvatarAnimation, badgeCount);
        }
        if ((dirtyFlags & 0x302L) != 0x0L) {
            ErrorTextBinder.bindText(this.signinTypeOnePointFive, title);
            BindingAdapters2.setVisible(this.signinTypeOnePointFive, title2, null);
        }
        if ((dirtyFlags & 0x320L) != 0x0L) {
            ErrorTextBinder.bindText(this.signinCtaInfoText, subtitle);
            BindingAdapters2.setVisible(this.signinCtaInfoText, subtitleVisible, null);
        }
        if ((dirtyFlags & 0x308L) != 0x0L) {
            // Body text from slot 3 has no matching visibility binding, unlike title and subtitle.
            ErrorTextBinder.bindText(this.signinNotificationText, body);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the one left by invalidateAll, means a rebind is pending.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs and drops pending per-field bits, yet bit 9 alone makes
            // executeBindings refresh every block and attach the listeners.
            this.dirtyFlags = 512L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the observer slot given to updateLiveDataRegistration and maps to bit 1<<n. An n2
        // of 0 is the whole-object change that LiveData observers report; any other field id
        // returns false with no rebind.
        switch (n) {
            default: {
                return false;
            }
            case 7: {
                final LiveData value = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80L;
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                final LiveData value2 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                final LiveData value3 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                final LiveData value4 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                final LiveData value5 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                final LiveData value6 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final LiveData value7 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final LiveData value8 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

}

/*
 * An abstract data-binding base that keeps typed references to the layout's views and a slot for
 * its FullScreenErrorViewModel. A subclass inflates the layout and passes each view to the
 * protected constructor, which stores them once in final fields. Code that reads the binding then
 * uses these fields instead of looking views up by id.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ScanFabView;

/** Generated-form binding base of layout fragment_full_screen_error (views and variable its binding SignInFragmentBinding uses). */
public abstract class FullScreenErrorBindingBase extends ViewDataBinding {
    public final ChipotleButtonV2 btnSignInWithEmailMfaSwitch;
    public final ChipotleButtonV2 btnSignInWithPhoneMfaSwitch;
    public final Group guestFooter;
    public final Group registeredFooter;
    public final ScanFabView scanFab;
    public final LottieAnimationView signinAvatarAnimation;
    public final TextView signinTypeOnePointFive;
    public final TextView signinCtaInfoText;
    public final TextView signinNotificationText;
    /**
     * This is the only mutable member and it starts as null. Nothing in this class assigns it,
     * unlike the views, which are all fixed when the constructor runs.
     */
    protected FullScreenErrorViewModel viewModel;

    protected FullScreenErrorBindingBase(DataBindingComponent bindingComponent, View root, ChipotleButtonV2 btnSignInWithEmailMfaSwitch, ChipotleButtonV2 btnSignInWithPhoneMfaSwitch, Group guestFooter, Group registeredFooter, ScanFabView scanFab, LottieAnimationView signinAvatarAnimation, TextView signinTypeOnePointFive, TextView signinCtaInfoText, TextView signinNotificationText) {
        // The third argument is ViewDataBinding's local-field count, which is the number of
        // observable slots the base keeps for this binding.
        super(bindingComponent, root, 8);
        this.btnSignInWithEmailMfaSwitch = btnSignInWithEmailMfaSwitch;
        this.btnSignInWithPhoneMfaSwitch = btnSignInWithPhoneMfaSwitch;
        this.guestFooter = guestFooter;
        this.registeredFooter = registeredFooter;
        this.scanFab = scanFab;
        this.signinAvatarAnimation = signinAvatarAnimation;
        this.signinTypeOnePointFive = signinTypeOnePointFive;
        this.signinCtaInfoText = signinCtaInfoText;
        this.signinNotificationText = signinNotificationText;
    }
}

/*
 * Gives code typed against fragment_personal_and_preferences field access to its views: three
 * Compose hosts, back and up buttons, icons, a motion layout, two lists, status and error texts, a
 * contact switch and eight separators, plus a bound view model with no getter here. The
 * constructor only stores references; the concrete binding from the static factories supplies them
 * and carries out the binding passes.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.google.android.material.button.MaterialButton;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_personal_and_preferences (views and variables its binding PersonalInfoBinding uses). */
public abstract class FragmentPersonalAndPreferencesBinding extends ViewDataBinding {
    /**
     * Like birthdayConfirmation and privacyLegalSection, a ComposeView: empty until content is set
     * on it with setContent.
     */
    public final ComposeView accountDeletionSection;
    public final ComposeView birthdayConfirmation;
    /**
     * backButton and upButton are two separate views, so each needs its own listener and
     * visibility.
     */
    public final MaterialButton backButton;
    public final MaterialButton upButton;
    public final ImageView marketingIcon;
    public final ImageView birthdayIcon;
    public final ChipotleMotionLayout motionLayout;
    public final ComposeView privacyLegalSection;
    public final RecyclerView rvPersonalInfo;
    public final RecyclerView rvSubscription;
    public final TextView nameText;
    public final TextView adaRowText;
    public final TextView adaStatusText;
    public final TextView marketingRowText;
    public final TextView marketingStatusText;
    public final TextView emailErrorText;
    public final TextView verifyText;
    public final TextView loginErrorText;
    public final ConstraintLayout homeAdaLayout;
    public final View viewAdaSeparator;
    /**
     * Its checked state lives in the view; nothing in this class copies it to or from the view
     * model.
     */
    public final SwitchMaterial contactSwitch;
    public final View viewSeparatorAccountDeletion;
    public final View viewSeparatorDeviceSettings;
    public final View viewSeparatorDietary;
    public final View viewSeparatorName;
    public final View viewSeparatorPrivacy;
    public final View viewSeparatorSubscriptions;
    public final View viewSeparatorTop;
    /**
     * Null until written; no getter is declared here, so only subclasses and code in this package
     * read it.
     */
    protected ProfileEditViewModel viewModel;

    /**
     * Several arguments share a type, such as the TextViews and separator Views, so they are told
     * apart only by position; swapping two compiles but mislabels them.
     */
    protected FragmentPersonalAndPreferencesBinding(Object bindingComponent, View root, ComposeView accountDeletionSection, ComposeView birthdayConfirmation, MaterialButton backButton, MaterialButton upButton, ImageView marketingIcon, ImageView birthdayIcon, ChipotleMotionLayout motionLayout, ComposeView privacyLegalSection, RecyclerView rvPersonalInfo, RecyclerView rvSubscription, TextView nameText, TextView adaRowText, TextView adaStatusText, TextView marketingRowText, TextView marketingStatusText, TextView emailErrorText, TextView verifyText, TextView loginErrorText, ConstraintLayout homeAdaLayout, View viewAdaSeparator, SwitchMaterial contactSwitch, View viewSeparatorAccountDeletion, View viewSeparatorDeviceSettings, View viewSeparatorDietary, View viewSeparatorName, View viewSeparatorPrivacy, View viewSeparatorSubscriptions, View viewSeparatorTop) {
        // Nine observable fields are watched, passed as localFieldCount.
        super(bindingComponent, root, 9);
        // Each field is final and set only here, so a null argument stays null for the binding's
        // lifetime.
        this.accountDeletionSection = accountDeletionSection;
        this.birthdayConfirmation = birthdayConfirmation;
        this.backButton = backButton;
        this.upButton = upButton;
        this.marketingIcon = marketingIcon;
        this.birthdayIcon = birthdayIcon;
        this.motionLayout = motionLayout;
        this.privacyLegalSection = privacyLegalSection;
        this.rvPersonalInfo = rvPersonalInfo;
        this.rvSubscription = rvSubscription;
        this.nameText = nameText;
        this.adaRowText = adaRowText;
        this.adaStatusText = adaStatusText;
        this.marketingRowText = marketingRowText;
        this.marketingStatusText = marketingStatusText;
        this.emailErrorText = emailErrorText;
        this.verifyText = verifyText;
        this.loginErrorText = loginErrorText;
        this.homeAdaLayout = homeAdaLayout;
        this.viewAdaSeparator = viewAdaSeparator;
        this.contactSwitch = contactSwitch;
        this.viewSeparatorAccountDeletion = viewSeparatorAccountDeletion;
        this.viewSeparatorDeviceSettings = viewSeparatorDeviceSettings;
        this.viewSeparatorDietary = viewSeparatorDietary;
        this.viewSeparatorName = viewSeparatorName;
        this.viewSeparatorPrivacy = viewSeparatorPrivacy;
        this.viewSeparatorSubscriptions = viewSeparatorSubscriptions;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public static FragmentPersonalAndPreferencesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil, which picks the concrete binding registered for this
        // layout; attachToRoot decides whether root becomes the parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_personal_and_preferences, root, attachToRoot);
    }

    public static FragmentPersonalAndPreferencesBinding inflate(LayoutInflater inflater) {
        // No parent at inflation, so the root's layout_ attributes are dropped.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_personal_and_preferences, null, false);
    }

    public static FragmentPersonalAndPreferencesBinding bind(View view) {
        // Reuses a binding already on the view; otherwise its layout tag decides, and a view
        // without one throws IllegalArgumentException.
        return DataBindingUtil.bind(view);
    }
}

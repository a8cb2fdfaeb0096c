/*
 * Data-binding class for a sign-up form: the constructor stores each view in a final field and
 * passes 30 as the local field count to ViewDataBinding. Fields group into three buttons, six edit
 * texts, two constraint Groups, a password helper view, six ChipotleTextInput wrappers, four radio
 * groups, five text views, two constraint layouts and a divider. The controller field is the only
 * mutable member and holds a SignUpViewModel once a caller assigns it.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import com.bellavia.ordering.ui.view.PasswordHelperView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class RegistrationFormHolder extends ViewDataBinding {
    public final ChipotleButton primaryButton;
    public final ChipotleButton secondaryButton;
    public final ChipotleButton tertiaryButton;
    /**
     * The six edit texts are separate fields from the six ChipotleTextInput wrappers below;
     * nothing in this class links an edit text to a wrapper.
     */
    public final ChipotleTextInputEditText firstInput;
    public final ChipotleTextInputEditText secondInput;
    public final ChipotleTextInputEditText thirdInput;
    public final ChipotleTextInputEditText fourthInput;
    public final ChipotleTextInputEditText fifthInput;
    public final ChipotleTextInputEditText sixthInput;
    /**
     * ConstraintLayout Group objects, which set visibility on every view they reference at once.
     */
    public final Group firstGroup;
    public final Group secondGroup;
    public final PasswordHelperView passwordHelper;
    public final ChipotleTextInput nameLayout;
    public final ChipotleTextInput emailLayout;
    public final ChipotleTextInput phoneLayout;
    public final ChipotleTextInput passwordLayout;
    public final ChipotleTextInput confirmPasswordLayout;
    public final ChipotleTextInput extraLayout;
    /**
     * Four radio groups; this class keeps no selection state of its own.
     */
    public final ChipotleRadioGroup genderGroup;
    public final ChipotleRadioGroup ageGroup;
    public final ChipotleRadioGroup optInGroup;
    public final ChipotleRadioGroup preferenceGroup;
    public final TextView titleText;
    public final ConstraintLayout containerLayout;
    public final TextView subtitleText;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView errorText;
    public final View divider;
    public final ConstraintLayout footerLayout;
    /**
     * Public and mutable, unlike every view field; it stays null until assigned.
     */
    public SignUpViewModel controller;

    /**
     * Thirty view arguments follow the component and root. Their order must match the assignments
     * below, because parameters of the same type, such as the six edit texts, could be swapped
     * without any compile error.
     */
    public RegistrationFormHolder(DataBindingComponent component, View view, ChipotleButton primary, ChipotleButton secondary, ChipotleButton tertiary,
                              ChipotleTextInputEditText firstEdit, ChipotleTextInputEditText secondEdit, ChipotleTextInputEditText thirdEdit,
                              ChipotleTextInputEditText fourthEdit, ChipotleTextInputEditText fifthEdit, ChipotleTextInputEditText sixthEdit,
                              Group group1, Group group2, PasswordHelperView passwordHelper, ChipotleTextInput nameInput,
                              ChipotleTextInput emailInput, ChipotleTextInput phoneInput, ChipotleTextInput passwordInput, ChipotleTextInput confirmPasswordInput,
                              ChipotleTextInput extraInput, ChipotleRadioGroup genderRadio, ChipotleRadioGroup ageRadio, ChipotleRadioGroup optInRadio,
                              ChipotleRadioGroup preferenceRadio, TextView title, ConstraintLayout container, TextView subtitle,
                              TextView footer, TextView hint, TextView error, View divider, ConstraintLayout footerContainer) {
        // 30 is the local field count, the number of observable fields ViewDataBinding reserves
        // tracking for.
        super(component, view, 30);
        this.primaryButton = primary;
        this.secondaryButton = secondary;
        this.tertiaryButton = tertiary;
        this.firstInput = firstEdit;
        this.secondInput = secondEdit;
        this.thirdInput = thirdEdit;
        this.fourthInput = fourthEdit;
        this.fifthInput = fifthEdit;
        this.sixthInput = sixthEdit;
        this.firstGroup = group1;
        this.secondGroup = group2;
        this.passwordHelper = passwordHelper;
        this.nameLayout = nameInput;
        this.emailLayout = emailInput;
        this.phoneLayout = phoneInput;
        this.passwordLayout = passwordInput;
        this.confirmPasswordLayout = confirmPasswordInput;
        this.extraLayout = extraInput;
        this.genderGroup = genderRadio;
        this.ageGroup = ageRadio;
        this.optInGroup = optInRadio;
        this.preferenceGroup = preferenceRadio;
        this.titleText = title;
        this.containerLayout = container;
        this.subtitleText = subtitle;
        this.footerText = footer;
        this.hintText = hint;
        this.errorText = error;
        this.divider = divider;
        this.footerLayout = footerContainer;
    }
}

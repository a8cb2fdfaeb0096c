/*
 * Gives typed access to the sign-up fields layout. The constructor stores thirty views, and the
 * protected controller holds the sign-up view model, with no getter or setter declared here. Each
 * of the six fields (birthday, email, first name, last name, password and phone) has both an input
 * and an edit text. Four radio groups cover loyalty, email promotions, text promotions and an
 * extra question, and two constraint groups separate the rewards views from the non-rewards ones.
 * Inflation and binding go through DataBindingUtil with the layout id fixed here.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.Group;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.PasswordHelperView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_sign_up_fields (views and variables its binding SignUpBinding uses). */
public abstract class BaseSignUpBinding extends ViewDataBinding {
    public final ChipotleButton primaryButton;
    public final ChipotleButton secondaryButton;
    public final ChipotleButton tertiaryButton;
    public final ChipotleTextInputEditText birthdayEditText;
    public final ChipotleTextInputEditText emailEditText;
    public final ChipotleTextInputEditText firstNameEditText;
    public final ChipotleTextInputEditText lastNameEditText;
    public final ChipotleTextInputEditText passwordEditText;
    public final ChipotleTextInputEditText phoneEditText;
    /**
     * Setting a constraint Group's visibility applies to every view it references, so a single
     * change switches the whole rewards set or non-rewards set.
     */
    public final Group nonRewardsGroup;
    public final Group rewardsGroup;
    public final PasswordHelperView passwordHelper;
    /**
     * The inputs pair by name with the edit texts above; for example, emailInput goes with
     * emailEditText.
     */
    public final ChipotleTextInput birthdayInput;
    public final ChipotleTextInput emailInput;
    public final ChipotleTextInput firstNameInput;
    public final ChipotleTextInput lastNameInput;
    public final ChipotleTextInput passwordInput;
    public final ChipotleTextInput phoneInput;
    /**
     * Each of the four radio groups has a label field matched by name, such as loyaltyGroup with
     * loyaltyLabel and emailPromotionsGroup with emailPromotionsLabel.
     */
    public final ChipotleRadioGroup loyaltyGroup;
    public final ChipotleRadioGroup emailPromotionsGroup;
    public final ChipotleRadioGroup extraQuestionGroup;
    public final ChipotleRadioGroup textPromotionsGroup;
    public final TextView loyaltyLabel;
    public final ConstraintLayout emailPromotionsContainer;
    public final TextView emailPromotionsLabel;
    public final TextView extraQuestionLabel;
    public final TextView textPromotionsLabel;
    public final TextView genericErrorText;
    public final View viewSeparator;
    public final ConstraintLayout rootLayout;
    /**
     * It is protected with no accessor here, so only a subclass or same-package code sets or reads
     * the sign-up view model.
     */
    protected SignUpViewModel controller;

    protected BaseSignUpBinding(Object bindingComponent, View root, ChipotleButton primaryButton, ChipotleButton secondaryButton, ChipotleButton tertiaryButton, ChipotleTextInputEditText birthdayEditText, ChipotleTextInputEditText emailEditText, ChipotleTextInputEditText firstNameEditText, ChipotleTextInputEditText lastNameEditText, ChipotleTextInputEditText passwordEditText, ChipotleTextInputEditText phoneEditText, Group nonRewardsGroup, Group rewardsGroup, PasswordHelperView passwordHelper, ChipotleTextInput birthdayInput, ChipotleTextInput emailInput, ChipotleTextInput firstNameInput, ChipotleTextInput lastNameInput, ChipotleTextInput passwordInput, ChipotleTextInput phoneInput, ChipotleRadioGroup loyaltyGroup, ChipotleRadioGroup emailPromotionsGroup, ChipotleRadioGroup extraQuestionGroup, ChipotleRadioGroup textPromotionsGroup, TextView loyaltyLabel, ConstraintLayout emailPromotionsContainer, TextView emailPromotionsLabel, TextView extraQuestionLabel, TextView textPromotionsLabel, TextView genericErrorText, View viewSeparator, ConstraintLayout rootLayout) {
        // Thirty observable local fields, indices 0 to 29, can be watched by the generated
        // subclass. A change in any of them marks the binding dirty and schedules a rebind.
        super(bindingComponent, root, 30);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.birthdayEditText = birthdayEditText;
        this.emailEditText = emailEditText;
        this.firstNameEditText = firstNameEditText;
        this.lastNameEditText = lastNameEditText;
        this.passwordEditText = passwordEditText;
        this.phoneEditText = phoneEditText;
        this.nonRewardsGroup = nonRewardsGroup;
        this.rewardsGroup = rewardsGroup;
        this.passwordHelper = passwordHelper;
        this.birthdayInput = birthdayInput;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.loyaltyGroup = loyaltyGroup;
        this.emailPromotionsGroup = emailPromotionsGroup;
        this.extraQuestionGroup = extraQuestionGroup;
        this.textPromotionsGroup = textPromotionsGroup;
        this.loyaltyLabel = loyaltyLabel;
        this.emailPromotionsContainer = emailPromotionsContainer;
        this.emailPromotionsLabel = emailPromotionsLabel;
        this.extraQuestionLabel = extraQuestionLabel;
        this.textPromotionsLabel = textPromotionsLabel;
        this.genericErrorText = genericErrorText;
        this.viewSeparator = viewSeparator;
        this.rootLayout = rootLayout;
    }

    public static BaseSignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_sign_up_fields, root, attachToRoot);
    }

    public static BaseSignUpBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no layout params until the
        // view is added to a container.
        return DataBindingUtil.inflate(inflater, R.layout.view_sign_up_fields, null, false);
    }

    public static BaseSignUpBinding bind(View view) {
        // Builds the binding for a view already inflated from this layout, such as one created by
        // a plain LayoutInflater.
        return DataBindingUtil.bind(view);
    }
}

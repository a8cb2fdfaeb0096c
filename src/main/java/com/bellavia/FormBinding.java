/*
 * Holds the view references for a data-bound sign-up form layout: two buttons, six edit-text
 * fields, a password helper, seven text inputs, four radio groups, a scroll container, a content
 * layout, seven text labels and a divider. The constructor assigns each of them once. It also has
 * a single mutable slot for the SignUpViewModel that the layout binds to.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import com.bellavia.ordering.ui.view.PasswordHelperView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FormBinding extends ViewDataBinding {
    /**
     * The two action buttons are the first two view arguments to the constructor, and the primary
     * button comes first.
     */
    public final ChipotleButton primaryButton;
    public final ChipotleButton secondaryButton;
    /**
     * The six edit texts arrive as consecutive arguments in the order first name, last name,
     * email, phone, zip code, password. Swapping two arguments would silently wire the wrong
     * field, because all six have the same type.
     */
    public final ChipotleTextInputEditText firstNameEditText;
    public final ChipotleTextInputEditText lastNameEditText;
    public final ChipotleTextInputEditText emailEditText;
    public final ChipotleTextInputEditText phoneEditText;
    public final ChipotleTextInputEditText zipCodeEditText;
    public final ChipotleTextInputEditText passwordEditText;
    /**
     * The helper view is passed between the edit texts and the text inputs.
     */
    public final PasswordHelperView passwordHelperView;
    /**
     * Six text inputs follow the helper in the order city, state, address, address line two,
     * birthday, company. The seventh, promoCodeInput, comes after the scroll view and is not part
     * of this group.
     */
    public final ChipotleTextInput cityInput;
    public final ChipotleTextInput stateInput;
    public final ChipotleTextInput addressInput;
    public final ChipotleTextInput addressLineTwoInput;
    public final ChipotleTextInput birthdayInput;
    public final ChipotleTextInput companyInput;
    /**
     * Four radio groups are received consecutively, before the scroll view.
     */
    public final ChipotleRadioGroup contactPreferenceGroup;
    public final ChipotleRadioGroup genderGroup;
    public final ChipotleRadioGroup optionGroup;
    public final ChipotleRadioGroup marketingGroup;
    public final NestedScrollView scrollView;
    public final ChipotleTextInput promoCodeInput;
    /**
     * titleText is the TextView passed just before contentLayout. The other six TextViews follow
     * contentLayout in the order error, subtitle, description, label, hint, footer.
     */
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final TextView errorText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView footerText;
    /**
     * The divider is the last argument and is a plain View rather than a TextView.
     */
    public final View divider;
    /**
     * viewModel is the only non-final field. The constructor leaves it null, so it stays unset
     * until it is assigned after construction.
     */
    public SignUpViewModel viewModel;

    public FormBinding(DataBindingComponent bindingComponent, View view, ChipotleButton chipotleButton, ChipotleButton chipotleButton2, ChipotleTextInputEditText chipotleTextInputEditText, ChipotleTextInputEditText chipotleTextInputEditText2, ChipotleTextInputEditText chipotleTextInputEditText3, ChipotleTextInputEditText chipotleTextInputEditText4, ChipotleTextInputEditText chipotleTextInputEditText5, ChipotleTextInputEditText chipotleTextInputEditText6, PasswordHelperView passwordHelperView, ChipotleTextInput chipotleTextInput, ChipotleTextInput chipotleTextInput2, ChipotleTextInput chipotleTextInput3, ChipotleTextInput chipotleTextInput4, ChipotleTextInput chipotleTextInput5, ChipotleTextInput chipotleTextInput6, ChipotleRadioGroup chipotleRadioGroup, ChipotleRadioGroup chipotleRadioGroup2, ChipotleRadioGroup chipotleRadioGroup3, ChipotleRadioGroup chipotleRadioGroup4, NestedScrollView nestedScrollView, ChipotleTextInput chipotleTextInput7, TextView textView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View view2) {
        // 30 is the localFieldCount argument of ViewDataBinding. Arguments are then matched by
        // position only, so the sixth edit text becomes passwordEditText and the seventh text
        // input becomes promoCodeInput.
        super(bindingComponent, view, 30);
        this.primaryButton = chipotleButton;
        this.secondaryButton = chipotleButton2;
        this.firstNameEditText = chipotleTextInputEditText;
        this.lastNameEditText = chipotleTextInputEditText2;
        this.emailEditText = chipotleTextInputEditText3;
        this.phoneEditText = chipotleTextInputEditText4;
        this.zipCodeEditText = chipotleTextInputEditText5;
        this.passwordEditText = chipotleTextInputEditText6;
        this.passwordHelperView = passwordHelperView;
        this.cityInput = chipotleTextInput;
        this.stateInput = chipotleTextInput2;
        this.addressInput = chipotleTextInput3;
        this.addressLineTwoInput = chipotleTextInput4;
        this.birthdayInput = chipotleTextInput5;
        this.companyInput = chipotleTextInput6;
        this.contactPreferenceGroup = chipotleRadioGroup;
        this.genderGroup = chipotleRadioGroup2;
        this.optionGroup = chipotleRadioGroup3;
        this.marketingGroup = chipotleRadioGroup4;
        this.scrollView = nestedScrollView;
        this.promoCodeInput = chipotleTextInput7;
        this.titleText = textView;
        this.contentLayout = constraintLayout;
        this.errorText = textView2;
        this.subtitleText = textView3;
        this.descriptionText = textView4;
        this.labelText = textView5;
        this.hintText = textView6;
        this.footerText = textView7;
        this.divider = view2;
    }
}

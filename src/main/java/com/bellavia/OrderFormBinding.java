/*
 * An abstract data binding for a delivery-address form. It keeps references to the form's buttons,
 * text inputs with their edit texts, state spinner, scroll view and an embedded Compose view, plus
 * view-model slots that a subclass fills. The constructor only stores each view it is given.
 * Binding the view model through setState is left to the concrete subclass.
 */
package com.bellavia;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;

public abstract class OrderFormBinding extends ViewDataBinding {
    /**
     * Both view-model slots are declared here but never assigned in this class, so they stay null
     * until a subclass sets them.
     */
    public DeliveryFormViewModel stateViewModel;
    public DeliveryFormViewModel viewModel;
    /**
     * The constructor takes five buttons first, in the order save, next, home, remove, work. A
     * sixth button, continueButton, comes second to last.
     */
    public final ChipotleButton saveButton;
    public final ChipotleButton nextButton;
    public final ChipotleButton homeButton;
    public final ChipotleButton removeButton;
    public final ChipotleButton workButton;
    /**
     * Hosts Compose content inside this view-based form.
     */
    public final ComposeView composeView;
    /**
     * There are eight edit texts but only seven input wrappers. The apt-or-suite edit text has no
     * wrapper field here.
     */
    public final ChipotleTextInputEditText addressEditText;
    public final ChipotleTextInputEditText aptOrSuiteEditText;
    public final ChipotleTextInputEditText cityEditText;
    public final ChipotleTextInputEditText companyNameEditText;
    public final ChipotleTextInputEditText customerNameEditText;
    public final ChipotleTextInputEditText nicknameEditText;
    public final ChipotleTextInputEditText phoneEditText;
    public final ChipotleTextInputEditText zipEditText;
    /**
     * The wrapper inputs are passed in the order address, city, company name, customer name,
     * nickname, phone, zip, matching the edit-text order without the apt-or-suite field.
     */
    public final ChipotleTextInput addressInput;
    public final ChipotleTextInput cityInput;
    public final ChipotleTextInput companyNameInput;
    public final ChipotleTextInput customerNameInput;
    public final ChipotleTextInput nicknameInput;
    public final ChipotleTextInput phoneInput;
    public final ChipotleTextInput zipInput;
    /**
     * Scroll container for the form's content.
     */
    public final NestedScrollView scrollView;
    /**
     * Spinner for choosing a state. Its label text view is the last constructor argument.
     */
    public final Spinner stateSpinner;
    public final ChipotleButton continueButton;
    public final TextView stateLabelTextView;

    /**
     * Every argument is positional and many share a type. A caller must pass the views in exactly
     * the order assigned below, because swapping two of the same type still compiles but wires the
     * wrong view.
     */
    public OrderFormBinding(DataBindingComponent dataBindingComponent, View view, ChipotleButton chipotleButton, ChipotleButton chipotleButton2, ChipotleButton chipotleButton3, ChipotleButton chipotleButton4, ChipotleButton chipotleButton5, ComposeView composeView, ChipotleTextInputEditText chipotleTextInputEditText, ChipotleTextInputEditText chipotleTextInputEditText2, ChipotleTextInputEditText chipotleTextInputEditText3, ChipotleTextInputEditText chipotleTextInputEditText4, ChipotleTextInputEditText chipotleTextInputEditText5, ChipotleTextInputEditText chipotleTextInputEditText6, ChipotleTextInputEditText chipotleTextInputEditText7, ChipotleTextInputEditText chipotleTextInputEditText8, ChipotleTextInput chipotleTextInput, ChipotleTextInput chipotleTextInput2, ChipotleTextInput chipotleTextInput3, ChipotleTextInput chipotleTextInput4, ChipotleTextInput chipotleTextInput5, ChipotleTextInput chipotleTextInput6, ChipotleTextInput chipotleTextInput7, NestedScrollView nestedScrollView, Spinner spinner, ChipotleButton chipotleButton6, TextView textView) {
        // The value 23 is passed to ViewDataBinding as the count of observable local fields this
        // binding may track.
        super(dataBindingComponent, view, 23);
        this.saveButton = chipotleButton;
        this.nextButton = chipotleButton2;
        this.homeButton = chipotleButton3;
        this.removeButton = chipotleButton4;
        this.workButton = chipotleButton5;
        this.composeView = composeView;
        this.addressEditText = chipotleTextInputEditText;
        this.aptOrSuiteEditText = chipotleTextInputEditText2;
        this.cityEditText = chipotleTextInputEditText3;
        this.companyNameEditText = chipotleTextInputEditText4;
        this.customerNameEditText = chipotleTextInputEditText5;
        this.nicknameEditText = chipotleTextInputEditText6;
        this.phoneEditText = chipotleTextInputEditText7;
        this.zipEditText = chipotleTextInputEditText8;
        this.addressInput = chipotleTextInput;
        this.cityInput = chipotleTextInput2;
        this.companyNameInput = chipotleTextInput3;
        this.customerNameInput = chipotleTextInput4;
        this.nicknameInput = chipotleTextInput5;
        this.phoneInput = chipotleTextInput6;
        this.zipInput = chipotleTextInput7;
        this.scrollView = nestedScrollView;
        this.stateSpinner = spinner;
        this.continueButton = chipotleButton6;
        this.stateLabelTextView = textView;
    }

    /**
     * The concrete binding implements this and receives the form's view model.
     */
    public abstract void setState(DeliveryFormViewModel deliveryFormViewModel);
}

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

/**
 * View binding for the delivery form. It holds the buttons, text inputs, scroll view and spinner
 * from the layout.
 */
public abstract class OrderFormBinding extends ViewDataBinding {
    public DeliveryFormViewModel mState;
    public DeliveryFormViewModel mViewModel;
    public final ChipotleButton firstButton;
    public final ChipotleButton nextButton;
    public final ChipotleButton backButton;
    public final ChipotleButton cancelButton;
    public final ChipotleButton extraButton;
    public final ComposeView composeView;
    public final ChipotleTextInputEditText firstNameInput;
    public final ChipotleTextInputEditText secondEditText;
    public final ChipotleTextInputEditText thirdEditText;
    public final ChipotleTextInputEditText fourthEditText;
    public final ChipotleTextInputEditText fifthEditText;
    public final ChipotleTextInputEditText zipInput;
    public final ChipotleTextInputEditText phoneInput;
    public final ChipotleTextInputEditText emailInput;
    public final ChipotleTextInput firstTextInput;
    public final ChipotleTextInput secondTextInput;
    public final ChipotleTextInput countryInput;
    public final ChipotleTextInput fourthTextInput;
    public final ChipotleTextInput floorInput;
    public final ChipotleTextInput sixthTextInput;
    public final ChipotleTextInput seventhTextInput;
    public final NestedScrollView scrollView;
    public final Spinner spinner;
    public final ChipotleButton bottomButton;
    public final TextView textView;

    public OrderFormBinding(DataBindingComponent dataBindingComponent, View view, ChipotleButton chipotleButton, ChipotleButton chipotleButton2, ChipotleButton chipotleButton3, ChipotleButton chipotleButton4, ChipotleButton chipotleButton5, ComposeView composeView, ChipotleTextInputEditText chipotleTextInputEditText, ChipotleTextInputEditText chipotleTextInputEditText2, ChipotleTextInputEditText chipotleTextInputEditText3, ChipotleTextInputEditText chipotleTextInputEditText4, ChipotleTextInputEditText chipotleTextInputEditText5, ChipotleTextInputEditText chipotleTextInputEditText6, ChipotleTextInputEditText chipotleTextInputEditText7, ChipotleTextInputEditText chipotleTextInputEditText8, ChipotleTextInput chipotleTextInput, ChipotleTextInput chipotleTextInput2, ChipotleTextInput chipotleTextInput3, ChipotleTextInput chipotleTextInput4, ChipotleTextInput chipotleTextInput5, ChipotleTextInput chipotleTextInput6, ChipotleTextInput chipotleTextInput7, NestedScrollView nestedScrollView, Spinner spinner, ChipotleButton chipotleButton6, TextView textView) {
        // The 23 is passed to the base binding as the count it expects.
        super(dataBindingComponent, view, 23);
        // The fields are assigned in the same order as the constructor parameters, and whatever
        // builds this binding must pass the views in that order. The names of the button,
        // edit-text and text-input fields do not prove what each view is; check the layout before
        // relying on a name.
        this.firstButton = chipotleButton;
        this.nextButton = chipotleButton2;
        this.backButton = chipotleButton3;
        this.cancelButton = chipotleButton4;
        this.extraButton = chipotleButton5;
        this.composeView = composeView;
        this.firstNameInput = chipotleTextInputEditText;
        this.secondEditText = chipotleTextInputEditText2;
        this.thirdEditText = chipotleTextInputEditText3;
        this.fourthEditText = chipotleTextInputEditText4;
        this.fifthEditText = chipotleTextInputEditText5;
        this.zipInput = chipotleTextInputEditText6;
        this.phoneInput = chipotleTextInputEditText7;
        this.emailInput = chipotleTextInputEditText8;
        this.firstTextInput = chipotleTextInput;
        this.secondTextInput = chipotleTextInput2;
        this.countryInput = chipotleTextInput3;
        this.fourthTextInput = chipotleTextInput4;
        this.floorInput = chipotleTextInput5;
        this.sixthTextInput = chipotleTextInput6;
        this.seventhTextInput = chipotleTextInput7;
        this.scrollView = nestedScrollView;
        this.spinner = spinner;
        this.bottomButton = chipotleButton6;
        this.textView = textView;
    }

    /**
     * Sets the form view model that the layout's bindings read from.
     */
    public abstract void setState(DeliveryFormViewModel deliveryFormViewModel);
}

/*
 * Data binding base for a layout with a submit button, an error text view, a motion layout and a
 * text input with its edit text; subclasses pass the inflated views to the constructor, which
 * keeps them in final fields.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class BaseBinding extends ViewDataBinding {
    /**
     * Not final and not set here, so it stays null until assigned after construction.
     */
    public BirthdayViewModel adapter;
    public final ChipotleButtonV2 submitButton;
    public final TextView errorView;
    public final ChipotleMotionLayout motionLayout;
    public final ChipotleTextInput textInput;
    public final ChipotleTextInputEditText inputEditText;

    public BaseBinding(DataBindingComponent bindingComponent, View view, ChipotleButtonV2 chipotleButtonV2, ChipotleMotionLayout chipotleMotionLayout, ChipotleTextInputEditText chipotleTextInputEditText, ChipotleTextInput chipotleTextInput, TextView textView) {
        // The 3 is the local field count that ViewDataBinding uses to size its observers for bound
        // fields.
        super(bindingComponent, view, 3);
        this.submitButton = chipotleButtonV2;
        this.motionLayout = chipotleMotionLayout;
        this.inputEditText = chipotleTextInputEditText;
        this.textInput = chipotleTextInput;
        this.errorView = textView;
    }
}

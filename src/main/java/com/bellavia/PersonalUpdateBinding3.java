/*
 * Abstract data binding that exposes a layout's views as final fields: a button, a motion layout,
 * a text input and its edit text, two text views, a footer and a divider. It also has a view model
 * field that stays null until assigned.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.ui.fragment.personal.PersonalUpdateFooterView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class PersonalUpdateBinding3 extends ViewDataBinding {
    public final ChipotleButtonV2 submitButton;
    public final ChipotleMotionLayout motionLayout;
    public final ChipotleTextInputEditText nameInput;
    public final ChipotleTextInput inputLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final PersonalUpdateFooterView footerView;
    public final View divider;
    /**
     * The constructor leaves this null; it is assigned later.
     */
    public PhoneNumberViewModel viewModel;

    public PersonalUpdateBinding3(final DataBindingComponent bindingComponent, final View view, final ChipotleButtonV2 submitButton, final ChipotleMotionLayout motionLayout, final ChipotleTextInputEditText nameInput, final ChipotleTextInput inputLayout, final TextView titleView, final TextView subtitleView, final PersonalUpdateFooterView footerView, final View divider) {
        // The 5 is passed to ViewDataBinding as the count of observable local fields it tracks.
        super(bindingComponent, view, 5);
        // Each view is stored as given, with no null check.
        this.submitButton = submitButton;
        this.motionLayout = motionLayout;
        this.nameInput = nameInput;
        this.inputLayout = inputLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.divider = divider;
    }
}

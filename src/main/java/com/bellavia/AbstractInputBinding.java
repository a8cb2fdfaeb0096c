/*
 * Data-binding base for a text-entry screen that holds the views the generated subclass binds: a
 * submit button, an edit field, its text-input wrapper and a motion layout. It also has a mutable
 * view-model slot for subclasses to fill and read when binding. The constructor only stores the
 * views it is given.
 */
package com.bellavia;

import android.view.View;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractInputBinding extends ViewDataBinding {
    public final ChipotleButton submitButton;
    public final ChipotleTextInputEditText textEdit;
    public final ChipotleTextInput textInput;
    public final ChipotleMotionLayout motionLayout;
    public EmailEntryViewModel viewModel;

    public AbstractInputBinding(DataBindingComponent bindingComponent, View view, ChipotleButton chipotleButton, ChipotleTextInputEditText chipotleTextInputEditText, ChipotleTextInput chipotleTextInput, ChipotleMotionLayout chipotleMotionLayout) {
        // The third argument is the count of observable local fields that ViewDataBinding reserves
        // listener slots for, so subclasses have exactly one slot to track.
        super(bindingComponent, view, 1);
        this.submitButton = chipotleButton;
        this.textEdit = chipotleTextInputEditText;
        this.textInput = chipotleTextInput;
        this.motionLayout = chipotleMotionLayout;
    }
}

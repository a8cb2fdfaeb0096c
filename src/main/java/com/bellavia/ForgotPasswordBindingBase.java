/*
 * Holds the forgot-password layout's views and the EmailEntryViewModel bound to them: the submit
 * button, the text input with its edit field, and the motion layout. Callers get the binding from
 * the static inflate and bind methods, which go through DataBindingUtil. The constructor only
 * stores the views it is handed.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_forgot_password (views and variables its binding FragmentForgotPasswordBinding uses). */
public abstract class ForgotPasswordBindingBase extends ViewDataBinding {
    public final ChipotleButton submitButton;
    public final ChipotleTextInputEditText textEdit;
    public final ChipotleTextInput textInput;
    public final ChipotleMotionLayout motionLayout;
    protected EmailEntryViewModel viewModel;

    protected ForgotPasswordBindingBase(Object bindingComponent, View root, ChipotleButton submitButton, ChipotleTextInputEditText textEdit, ChipotleTextInput textInput, ChipotleMotionLayout motionLayout) {
        // The 1 is the number of observable local fields this binding watches, as ViewDataBinding
        // takes it.
        super(bindingComponent, root, 1);
        this.submitButton = submitButton;
        this.textEdit = textEdit;
        this.textInput = textInput;
        this.motionLayout = motionLayout;
    }

    public static ForgotPasswordBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, root, attachToRoot);
    }

    public static ForgotPasswordBindingBase inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the caller must add the returned root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, null, false);
    }

    public static ForgotPasswordBindingBase bind(View view) {
        // Returns the binding of a view already inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}

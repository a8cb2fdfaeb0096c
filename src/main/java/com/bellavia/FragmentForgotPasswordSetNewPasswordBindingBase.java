/*
 * Holds five views of the set-new-password layout: the submit button, the password edit text, its
 * helper view, the text input around it and the root ConstraintLayout. It also has a protected
 * SessionViewModel field that a subclass fills. The constructor passes 2 local fields, so a
 * subclass can observe two values in slots 0 and 1. The static inflate and bind methods delegate
 * to DataBindingUtil with fragment_forgot_password_set_new_password.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.PasswordHelperView;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_forgot_password_set_new_password (views and variables its binding FragmentForgotPasswordSetNewPasswordBinding uses). */
public abstract class FragmentForgotPasswordSetNewPasswordBindingBase extends ViewDataBinding {
    public final ChipotleButton submitButton;
    public final ChipotleTextInputEditText passwordEditText;
    public final PasswordHelperView passwordHelperView;
    public final ChipotleTextInput passwordInput;
    public final ConstraintLayout rootLayout;
    /**
     * No getter is defined here; the field stays null until a subclass stores a model.
     */
    protected SessionViewModel viewModel;

    protected FragmentForgotPasswordSetNewPasswordBindingBase(Object bindingComponent, View root, ChipotleButton submitButton, ChipotleTextInputEditText passwordEditText, PasswordHelperView passwordHelperView, ChipotleTextInput passwordInput, ConstraintLayout rootLayout) {
        // Passes 2 local fields, so slots 0 and 1 are available for observed values.
        super(bindingComponent, root, 2);
        this.submitButton = submitButton;
        this.passwordEditText = passwordEditText;
        this.passwordHelperView = passwordHelperView;
        this.passwordInput = passwordInput;
        this.rootLayout = rootLayout;
    }

    public static FragmentForgotPasswordSetNewPasswordBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the root is added to root; otherwise root only supplies layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_set_new_password, root, attachToRoot);
    }

    public static FragmentForgotPasswordSetNewPasswordBindingBase inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_set_new_password, null, false);
    }

    public static FragmentForgotPasswordSetNewPasswordBindingBase bind(View view) {
        // The view must be the root of fragment_forgot_password_set_new_password.
        return DataBindingUtil.bind(view);
    }
}

/*
 * Gives the forgot-password confirmation layout a binding with no views, no variables and no
 * watched fields. Callers get it through the static inflate and bind methods, which hand the work
 * to DataBindingUtil.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_forgot_password_set_new_password_confirmation: its
 * fragment reads no views of it.
 */
public abstract class ForgotPasswordSetNewPasswordConfirmationBinding extends ViewDataBinding {

    protected ForgotPasswordSetNewPasswordConfirmationBinding(Object bindingComponent, View root) {
        // Zero observable local fields, since the layout binds nothing.
        super(bindingComponent, root, 0);
    }

    public static ForgotPasswordSetNewPasswordConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root as well as returned in the
        // binding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_set_new_password_confirmation, root, attachToRoot);
    }

    public static ForgotPasswordSetNewPasswordConfirmationBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_set_new_password_confirmation, null, false);
    }

    public static ForgotPasswordSetNewPasswordConfirmationBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

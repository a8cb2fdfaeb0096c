/*
 * Holds the two buttons and the e-mail text view of the forgot-password confirmation layout, plus
 * a protected UserEmailViewModel field for a subclass to fill. The constructor passes 1 local
 * field, so a subclass can observe one value. The static inflate and bind methods delegate to
 * DataBindingUtil with fragment_forgot_password_confirmation.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_forgot_password_confirmation (views and variables its binding EmailConfirmationBinding uses). */
public abstract class FragmentForgotPasswordConfirmationBinding extends ViewDataBinding {
    public final ChipotleButton primaryButton;
    public final ChipotleButton secondaryButton;
    public final TextView emailText;
    /**
     * There is no getter here, and the field stays null until a subclass sets it.
     */
    protected UserEmailViewModel viewModel;

    protected FragmentForgotPasswordConfirmationBinding(Object bindingComponent, View root, ChipotleButton primaryButton, ChipotleButton secondaryButton, TextView emailText) {
        // Passes 1 local field: slot 0 is the only slot a subclass can observe.
        super(bindingComponent, root, 1);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.emailText = emailText;
    }

    public static FragmentForgotPasswordConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_confirmation, root, attachToRoot);
    }

    public static FragmentForgotPasswordConfirmationBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the inflated root unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_confirmation, null, false);
    }

    public static FragmentForgotPasswordConfirmationBinding bind(View view) {
        // The view must be the root of this layout.
        return DataBindingUtil.bind(view);
    }
}

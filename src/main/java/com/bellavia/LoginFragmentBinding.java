/*
 * Abstract data-binding base for the fragment_log_in layout. The layout's views are final fields,
 * set once in the constructor, and the login view model is held as a binding variable. The static
 * inflate and bind methods go through DataBindingUtil, which returns the concrete binding
 * generated for this layout.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_log_in (views and variables its binding LoginFormBinding uses). */
public abstract class LoginFragmentBinding extends ViewDataBinding {
    public final ChipotleButton actionButton;
    public final ChipotleButton loginButton;
    public final ChipotleButton signUpButton;
    public final ChipotleTextInputEditText emailEditText;
    public final ChipotleTextInputEditText passwordEditText;
    public final ChipotleTextInput emailInput;
    public final ChipotleTextInput passwordInput;
    public final TextView descriptionText;
    public final TextView titleText;
    protected LoginViewModel viewModel;

    protected LoginFragmentBinding(Object bindingComponent, View root, ChipotleButton actionButton, ChipotleButton loginButton, ChipotleButton signUpButton, ChipotleTextInputEditText emailEditText, ChipotleTextInputEditText passwordEditText, ChipotleTextInput emailInput, ChipotleTextInput passwordInput, TextView descriptionText, TextView titleText) {
        // The third argument goes to ViewDataBinding's constructor as its count of locally
        // observed fields.
        super(bindingComponent, root, 7);
        this.actionButton = actionButton;
        this.loginButton = loginButton;
        this.signUpButton = signUpButton;
        this.emailEditText = emailEditText;
        this.passwordEditText = passwordEditText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * When attachToRoot is false, root only supplies the layout parameters and the inflated view
     * is not added to it.
     */
    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_log_in, root, attachToRoot);
    }

    /**
     * Inflates with no parent, so the view is not attached anywhere.
     */
    public static LoginFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_log_in, null, false);
    }

    /**
     * Binds a view that was already inflated; the view must come from fragment_log_in.
     */
    public static LoginFragmentBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

/*
 * Declares the views of the password update layout, among them a submit button, a motion layout,
 * two edit texts with their input wrappers, a password helper view, a footer and a top separator.
 * It keeps no view model field, so the class exposes only views. Instances come from the static
 * inflate or bind methods, which reach the concrete class through DataBindingUtil and this layout
 * id.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.PasswordHelperView;
import com.bellavia.ordering.ui.fragment.personal.PersonalUpdateFooterView;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_update_password (views and variables its binding PersonalUpdateBinding2 uses). */
public abstract class FragmentUpdatePasswordBinding extends ViewDataBinding {
    public final ChipotleButtonV2 submitButton;
    public final ChipotleMotionLayout motionLayout;
    /**
     * first and second pair up by name with firstInput and secondInput below; code that reads one
     * field of a pair normally uses its partner too.
     */
    public final ChipotleTextInputEditText firstEditText;
    public final ChipotleTextInputEditText secondEditText;
    public final PasswordHelperView passwordHelper;
    public final ChipotleTextInput firstInput;
    public final ChipotleTextInput secondInput;
    public final PersonalUpdateFooterView footer;
    public final View viewSeparatorTop;

    /**
     * The edit text pair and the input pair each share a type, so swapping first and second would
     * compile but cross the fields.
     */
    protected FragmentUpdatePasswordBinding(Object bindingComponent, View root, ChipotleButtonV2 submitButton, ChipotleMotionLayout motionLayout, ChipotleTextInputEditText firstEditText, ChipotleTextInputEditText secondEditText, PasswordHelperView passwordHelper, ChipotleTextInput firstInput, ChipotleTextInput secondInput, PersonalUpdateFooterView footer, View viewSeparatorTop) {
        // Four observed-field slots are reserved for the subclass's listeners, though no model is
        // declared here.
        super(bindingComponent, root, 4);
        this.submitButton = submitButton;
        this.motionLayout = motionLayout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.passwordHelper = passwordHelper;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.footer = footer;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public static FragmentUpdatePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_password, root, attachToRoot);
    }

    public static FragmentUpdatePasswordBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_password, null, false);
    }

    public static FragmentUpdatePasswordBinding bind(View view) {
        // Returns the binding stored on view, or one the mapper creates for it.
        return DataBindingUtil.bind(view);
    }
}

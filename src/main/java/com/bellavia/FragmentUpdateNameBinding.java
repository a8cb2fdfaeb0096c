/*
 * Declares the views of the name update layout, among them an update button, a motion layout, edit
 * texts and input wrappers for the first and last name, a footer and a top separator, plus a
 * protected NameValidationViewModel slot. Nothing here assigns the model or binds it, so a
 * subclass does both. Instances come from the static inflate or bind methods, which go through
 * DataBindingUtil with this layout id.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.fragment.personal.PersonalUpdateFooterView;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_update_name (views and variables its binding PersonalUpdateBinding uses). */
public abstract class FragmentUpdateNameBinding extends ViewDataBinding {
    public final ChipotleButtonV2 updateButton;
    public final ChipotleMotionLayout motionLayout;
    public final ChipotleTextInputEditText firstNameEditText;
    public final ChipotleTextInputEditText lastNameEditText;
    public final ChipotleTextInput firstNameInput;
    public final ChipotleTextInput lastNameInput;
    public final PersonalUpdateFooterView footerView;
    public final View viewSeparatorTop;
    /**
     * Protected with no getter, so only this binding and its subclasses see it; null until one of
     * them assigns it.
     */
    protected NameValidationViewModel viewModel;

    /**
     * The two edit text parameters share a type, as do the two input parameters, so swapping first
     * and last would compile but bind each name to the other's field.
     */
    protected FragmentUpdateNameBinding(Object bindingComponent, View root, ChipotleButtonV2 updateButton, ChipotleMotionLayout motionLayout, ChipotleTextInputEditText firstNameEditText, ChipotleTextInputEditText lastNameEditText, ChipotleTextInput firstNameInput, ChipotleTextInput lastNameInput, PersonalUpdateFooterView footerView, View viewSeparatorTop) {
        // Five observed-field slots are reserved for the subclass's listeners.
        super(bindingComponent, root, 5);
        this.updateButton = updateButton;
        this.motionLayout = motionLayout;
        this.firstNameEditText = firstNameEditText;
        this.lastNameEditText = lastNameEditText;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.footerView = footerView;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public static FragmentUpdateNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_name, root, attachToRoot);
    }

    public static FragmentUpdateNameBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_name, null, false);
    }

    public static FragmentUpdateNameBinding bind(View view) {
        // Returns the binding stored on view, or one the mapper creates for it.
        return DataBindingUtil.bind(view);
    }
}

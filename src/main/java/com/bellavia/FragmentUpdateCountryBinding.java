/*
 * Declares the views of the country update layout, among them a submit button, a motion layout, a
 * radio group, three texts, a footer and a top separator, plus a protected OrderViewModel2 slot.
 * The class binds nothing: the model is never assigned here, so a subclass must set it and apply
 * it to these views. Callers get instances from the static inflate or bind methods, which go
 * through DataBindingUtil with this layout id.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.fragment.personal.PersonalUpdateFooterView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_update_country (views and variables its binding PersonalUpdateFragmentBinding uses). */
public abstract class FragmentUpdateCountryBinding extends ViewDataBinding {
    public final ChipotleButtonV2 submitButton;
    public final ChipotleMotionLayout motionLayout;
    public final ChipotleRadioGroup radioGroup;
    public final TextView detailText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final PersonalUpdateFooterView footerView;
    public final View viewSeparatorTop;
    /**
     * Protected with no getter, so only this binding and its subclasses read or write it.
     */
    protected OrderViewModel2 viewModel;

    /**
     * Views must be passed in declaration order; the three TextView parameters share a type, so
     * swapping them would compile but bind the wrong fields.
     */
    protected FragmentUpdateCountryBinding(Object bindingComponent, View root, ChipotleButtonV2 submitButton, ChipotleMotionLayout motionLayout, ChipotleRadioGroup radioGroup, TextView detailText, TextView titleText, TextView subtitleText, PersonalUpdateFooterView footerView, View viewSeparatorTop) {
        // Six observed-field slots are reserved for the subclass's listeners.
        super(bindingComponent, root, 6);
        this.submitButton = submitButton;
        this.motionLayout = motionLayout;
        this.radioGroup = radioGroup;
        this.detailText = detailText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public static FragmentUpdateCountryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_country, root, attachToRoot);
    }

    public static FragmentUpdateCountryBinding inflate(LayoutInflater inflater) {
        // No parent, so the root stays detached and has no container layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_country, null, false);
    }

    public static FragmentUpdateCountryBinding bind(View view) {
        // Returns the binding stored on view, or one the mapper creates for it.
        return DataBindingUtil.bind(view);
    }
}

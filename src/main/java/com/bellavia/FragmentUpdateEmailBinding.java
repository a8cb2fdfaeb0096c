/*
 * Declares the views of the email update layout: an action button, a motion layout, the email edit
 * text with its input wrapper, three texts, a footer and a top separator. Unlike the other update
 * bases here, it keeps no view model field, so it exposes no model to callers. Instances come from
 * the static inflate or bind methods through DataBindingUtil and this layout id.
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
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_update_email (views and variables its binding FragmentUpdateEmailBinding2 uses). */
public abstract class FragmentUpdateEmailBinding extends ViewDataBinding {
    public final ChipotleButtonV2 actionButton;
    public final ChipotleMotionLayout motionLayout;
    /**
     * The edit text and the input around it are separate fields of different types, so code that
     * works on the email must pick the right one.
     */
    public final ChipotleTextInputEditText emailEditText;
    public final ChipotleTextInput emailInput;
    public final TextView messageText;
    public final TextView infoText;
    public final TextView noticeText;
    public final PersonalUpdateFooterView footerView;
    public final View viewSeparatorTop;

    /**
     * The three TextView parameters share a type, so passing them out of declaration order would
     * compile and mix up the fields.
     */
    protected FragmentUpdateEmailBinding(Object bindingComponent, View root, ChipotleButtonV2 actionButton, ChipotleMotionLayout motionLayout, ChipotleTextInputEditText emailEditText, ChipotleTextInput emailInput, TextView messageText, TextView infoText, TextView noticeText, PersonalUpdateFooterView footerView, View viewSeparatorTop) {
        // Four observed-field slots are reserved even though no model is declared here; what they
        // observe is left to the subclass.
        super(bindingComponent, root, 4);
        this.actionButton = actionButton;
        this.motionLayout = motionLayout;
        this.emailEditText = emailEditText;
        this.emailInput = emailInput;
        this.messageText = messageText;
        this.infoText = infoText;
        this.noticeText = noticeText;
        this.footerView = footerView;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public static FragmentUpdateEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_email, root, attachToRoot);
    }

    public static FragmentUpdateEmailBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_update_email, null, false);
    }

    public static FragmentUpdateEmailBinding bind(View view) {
        // Returns the binding stored on view, or one the mapper creates for it.
        return DataBindingUtil.bind(view);
    }
}

/*
 * Holds the views of the phone-number update layout that its code reaches by field, plus the view
 * model its layout expressions read. The two inflate methods and bind all go through
 * DataBindingUtil with this layout's resource id, which returns the binding for that layout. The
 * constructor only stores the views it is handed and passes the root up to ViewDataBinding.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import com.bellavia.ordering.ui.fragment.personal.ContactSupportViewCompose;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_verify_update_phone_number (views and variables its binding TwoStepVerificationBinding uses). */
public abstract class FragmentVerifyUpdatePhoneNumberBinding extends ViewDataBinding {
    public final ChipotleButton button;
    public final ChipotleTextInputEditText editText;
    public final ChipotleTextInput textInput;
    public final ChipotleRadioGroup radioGroup;
    public final ContactSupportViewCompose tvCustomerCareLabel;
    public final View viewSeparatorTop;
    /**
     * Starts null: nothing in this class assigns it, so code reading it must cope with null until
     * it is set.
     */
    protected UpdateVerificationPhoneNumberViewModel mViewModel;

    protected FragmentVerifyUpdatePhoneNumberBinding(Object bindingComponent, View root, ChipotleButton button, ChipotleTextInputEditText editText, ChipotleTextInput textInput, ChipotleRadioGroup radioGroup, ContactSupportViewCompose tvCustomerCareLabel, View viewSeparatorTop) {
        // The third argument is the local-field count by which ViewDataBinding sizes its table of
        // observed fields.
        super(bindingComponent, root, 8);
        this.button = button;
        this.editText = editText;
        this.textInput = textInput;
        this.radioGroup = radioGroup;
        this.tvCustomerCareLabel = tvCustomerCareLabel;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    /**
     * With attachToRoot true the inflated view is added to root; root also supplies the view's
     * layout parameters.
     */
    public static FragmentVerifyUpdatePhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_verify_update_phone_number, root, attachToRoot);
    }

    /**
     * With no parent the view gets no layout parameters from a container, and the caller must
     * attach it.
     */
    public static FragmentVerifyUpdatePhoneNumberBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_verify_update_phone_number, null, false);
    }

    public static FragmentVerifyUpdatePhoneNumberBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

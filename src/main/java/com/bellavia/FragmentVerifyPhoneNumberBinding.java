/*
 * Declares the views of the phone verification layout, among them continue and resend buttons, the
 * code edit text with its input wrapper, a description text, a contact support view and a top
 * separator. It also declares a protected ScrollableOwner slot. Nothing here assigns that slot or
 * binds anything, so a subclass does both. Instances come from the static inflate or bind methods
 * through DataBindingUtil and this layout id.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import com.bellavia.ordering.ui.fragment.personal.ContactSupportViewCompose;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_verify_phone_number (views and variables its binding VerifyContactBinding uses). */
public abstract class FragmentVerifyPhoneNumberBinding extends ViewDataBinding {
    public final ChipotleButton btnContinue;
    public final ChipotleButton btnResend;
    public final ChipotleTextInputEditText etInput;
    public final ChipotleTextInput inputVerifyCode;
    public final TextView tvVerifyDescription;
    public final ContactSupportViewCompose viewContactSupport;
    public final View viewSeparatorTop;
    /**
     * Protected with no getter, so only this binding and its subclasses read it; null until a
     * subclass assigns it.
     */
    protected ScrollableOwner viewModel;

    /**
     * btnContinue and btnResend share a type, so swapping them would compile but attach each field
     * to the other button.
     */
    protected FragmentVerifyPhoneNumberBinding(Object bindingComponent, View root, ChipotleButton btnContinue, ChipotleButton btnResend, ChipotleTextInputEditText etInput, ChipotleTextInput inputVerifyCode, TextView tvVerifyDescription, ContactSupportViewCompose viewContactSupport, View viewSeparatorTop) {
        // Six observed-field slots are reserved for the subclass's listeners.
        super(bindingComponent, root, 6);
        this.btnContinue = btnContinue;
        this.btnResend = btnResend;
        this.etInput = etInput;
        this.inputVerifyCode = inputVerifyCode;
        this.tvVerifyDescription = tvVerifyDescription;
        this.viewContactSupport = viewContactSupport;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public static FragmentVerifyPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_verify_phone_number, root, attachToRoot);
    }

    public static FragmentVerifyPhoneNumberBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_verify_phone_number, null, false);
    }

    public static FragmentVerifyPhoneNumberBinding bind(View view) {
        // Returns the binding stored on view, or one the mapper creates for it.
        return DataBindingUtil.bind(view);
    }
}

/*
 * Abstract base for the guest-info layout, holding the name, email and phone edit texts, their
 * three input views and the container. It also declares guest state and view model variables,
 * whose setters are abstract and which have no getters here. The super call reserves one observed
 * slot, which the subclass uses for whichever value it watches. Instances come only from inflate
 * or bind, which resolve the concrete binding from the layout.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_checkout_guest_info (views and variables its binding PickupGuestInfoBinding uses). */
public abstract class ViewCheckoutGuestInfoBinding extends ViewDataBinding {
    /**
     * Edit texts and their input views are passed separately to the constructor, so each pair is
     * two distinct references.
     */
    public final ChipotleTextInputEditText emailEditText;
    public final ChipotleTextInputEditText nameEditText;
    public final ChipotleTextInputEditText phoneEditText;
    public final ChipotleTextInput emailInput;
    public final ChipotleTextInput nameInput;
    public final ChipotleTextInput phoneInput;
    public final ConstraintLayout container;
    /**
     * There are no getters, so only the subclass reads these fields.
     */
    protected GuestState guestState;
    protected BaseCheckoutViewModel viewModel;

    protected ViewCheckoutGuestInfoBinding(Object bindingComponent, View root, ChipotleTextInputEditText emailEditText, ChipotleTextInputEditText nameEditText, ChipotleTextInputEditText phoneEditText, ChipotleTextInput emailInput, ChipotleTextInput nameInput, ChipotleTextInput phoneInput, ConstraintLayout container) {
        // One observed slot; the subclass's onFieldChange handles it.
        super(bindingComponent, root, 1);
        this.emailEditText = emailEditText;
        this.nameEditText = nameEditText;
        this.phoneEditText = phoneEditText;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.container = container;
    }

    /**
     * The result is the concrete binding mapped to the layout, typed as this base.
     */
    public static ViewCheckoutGuestInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_guest_info, root, attachToRoot);
    }

    public static ViewCheckoutGuestInfoBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_guest_info, null, false);
    }

    /**
     * Expects a view inflated from this layout.
     */
    public static ViewCheckoutGuestInfoBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    /**
     * Abstract; storing the value and any rebind happen in the subclass.
     */
    public abstract void setGuestState(GuestState guestState);

    public abstract void setViewModel(BaseCheckoutViewModel viewModel);
}

/*
 * An abstract data-binding base holding the gift card input and its edit field; DataBindingUtil
 * builds the concrete binding for fragment_add_gift_card, and each static method returns it typed
 * as this class, so callers reach both views by field.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;

/**
 * Generated-form binding base of layout fragment_add_gift_card: the gift card number input and its
 * field.
 */
public abstract class AddGiftCardBinding extends ViewDataBinding {
    public final ChipotleTextInput addGiftCardTitle;
    public final ChipotleTextInputEditText editGiftCard;

    protected AddGiftCardBinding(Object bindingComponent, View root, ChipotleTextInput addGiftCardTitle, ChipotleTextInputEditText editGiftCard) {
        // The 0 tells ViewDataBinding that this binding watches no observable fields.
        super(bindingComponent, root, 0);
        this.addGiftCardTitle = addGiftCardTitle;
        this.editGiftCard = editGiftCard;
    }

    public static AddGiftCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_gift_card, root, attachToRoot);
    }

    /**
     * With no parent and no attaching, the caller must add the returned root to a view tree
     * itself.
     */
    public static AddGiftCardBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_gift_card, null, false);
    }

    /**
     * Takes a view already inflated from this layout and returns its binding.
     */
    public static AddGiftCardBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

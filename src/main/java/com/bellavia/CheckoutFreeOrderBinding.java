/*
 * Declares the views of the free-order panel: a hold-to-pay button and two text lines. It also
 * holds the BaseCheckoutViewModel those views read. The concrete ViewCheckoutFreeOrderBinding
 * supplies the fields and the setter. The pickup page's binding holds one of these as its
 * freeOrder child.
 */
package com.bellavia;

import androidx.databinding.DataBindingUtil;
import com.bellavia.ordering.ui.view.HoldToPayButton;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_checkout_free_order (views and variables its binding ViewCheckoutFreeOrderBinding uses). */
public abstract class CheckoutFreeOrderBinding extends ViewDataBinding {
    public final HoldToPayButton holdToPayButton;
    public final TextView freeOrderSubtitleText;
    public final TextView pickupTimeText;
    protected BaseCheckoutViewModel viewModel;

    protected CheckoutFreeOrderBinding(Object bindingComponent, View root, HoldToPayButton holdToPayButton, TextView freeOrderSubtitleText, TextView pickupTimeText) {
        // Two observable local fields are tracked for this layout.
        super(bindingComponent, root, 2);
        this.holdToPayButton = holdToPayButton;
        this.freeOrderSubtitleText = freeOrderSubtitleText;
        this.pickupTimeText = pickupTimeText;
    }

    public BaseCheckoutViewModel getViewModel() {
        return viewModel;
    }

    /**
     * getViewModel returns null until a concrete binding's implementation of this has run.
     */
    public abstract void setViewModel(BaseCheckoutViewModel viewModel);

    public static CheckoutFreeOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_free_order, root, attachToRoot);
    }

    public static CheckoutFreeOrderBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_free_order, null, false);
    }

    /**
     * The view must be the root of view_checkout_free_order, because the result is cast to this
     * binding type.
     */
    public static CheckoutFreeOrderBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_checkout_delivery_total_not_met (views and variables its binding ViewCheckoutDeliveryTotalNotMetBinding uses). */
public abstract class ViewCheckoutDeliveryTotalNotMetBinding2 extends ViewDataBinding {
    public final ChipotleButton rootLayout;
    public final TextView view2;
    public final TextView view1;
    public final ConstraintLayout view0;
    protected ActionCallback mHandler;
    protected Boolean mEligible;
    protected String mMinimumDeliveryText;
    protected String mSubtotal;

    protected ViewCheckoutDeliveryTotalNotMetBinding2(Object bindingComponent, View root, ChipotleButton rootLayout, TextView view2, TextView view1, ConstraintLayout view0) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.view2 = view2;
        this.view1 = view1;
        this.view0 = view0;
    }

    public ActionCallback getHandler() {
        return mHandler;
    }

    public Boolean getEligible() {
        return mEligible;
    }

    public abstract void setEligible(Boolean Eligible);

    public String getMinimumDeliveryText() {
        return mMinimumDeliveryText;
    }

    public abstract void setMinimumDeliveryText(String MinimumDeliveryText);

    public String getSubtotal() {
        return mSubtotal;
    }

    public abstract void setSubtotal(String Subtotal);

    public static ViewCheckoutDeliveryTotalNotMetBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_total_not_met, root, attachToRoot);
    }

    public static ViewCheckoutDeliveryTotalNotMetBinding2 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_total_not_met, null, false);
    }

    public static ViewCheckoutDeliveryTotalNotMetBinding2 bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

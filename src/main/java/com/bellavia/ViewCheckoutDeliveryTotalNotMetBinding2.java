/*
 * Abstract base for the delivery-total-not-met layout, holding a button, two text views and the
 * container, plus a handler, an eligibility flag, the minimum-delivery text and the subtotal.
 * Getters read the protected fields here. Every setter is abstract, so the subclass stores the
 * values and schedules rebinds. The handler's getter is getHandler, but its setter is the abstract
 * setClickHandler.
 */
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
    public final ChipotleButton mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final ConstraintLayout rootLayout;
    /**
     * Protected fields; the getters below return them and the subclass setters are expected to
     * write them.
     */
    protected ActionCallback mHandler;
    protected Boolean mEligible;
    protected String mMinimumDeliveryText;
    protected String mSubtotal;

    protected ViewCheckoutDeliveryTotalNotMetBinding2(Object bindingComponent, View root, ChipotleButton mboundView1, TextView mboundView2, TextView mboundView3, ConstraintLayout rootLayout) {
        // No observed fields are reserved.
        super(bindingComponent, root, 0);
        this.mboundView1 = mboundView1;
        this.mboundView2 = mboundView2;
        this.mboundView3 = mboundView3;
        this.rootLayout = rootLayout;
    }

    public ActionCallback getHandler() {
        return mHandler;
    }

    public Boolean getEligible() {
        // Null until setEligible runs, so callers must not unbox this without checking.
        return mEligible;
    }

    public abstract void setEligible(Boolean eligible);

    public String getMinimumDeliveryText() {
        // Also null until set, like the subtotal.
        return mMinimumDeliveryText;
    }

    public abstract void setMinimumDeliveryText(String minimumDeliveryText);

    public String getSubtotal() {
        return mSubtotal;
    }

    public abstract void setSubtotal(String subtotal);

    public static ViewCheckoutDeliveryTotalNotMetBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding that DataBindingUtil maps to this layout, typed as this
        // base.
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_total_not_met, root, attachToRoot);
    }

    public static ViewCheckoutDeliveryTotalNotMetBinding2 inflate(LayoutInflater inflater) {
        // A null parent and false leave the view unattached.
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_total_not_met, null, false);
    }

    public static ViewCheckoutDeliveryTotalNotMetBinding2 bind(View view) {
        return DataBindingUtil.bind(view);
    }

    /**
     * Named differently from its getter getHandler.
     */
    public abstract void setClickHandler(ActionCallback clickHandler);
}

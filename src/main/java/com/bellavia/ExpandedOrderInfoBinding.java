/*
 * Declares the expanded order panel's views and its two bound variables, the order details and the
 * sign-in flag, for a subclass to fill in. The views are final fields set once by the constructor.
 * The getters return whatever the subclass's setOrderDetails and setIsAuthenticated stored, and
 * those setters are abstract here.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.ui.view.ChipotleButton;

/**
 * Binding of the expanded order panel (view_expanded_order_info) as ExpandedOrderInfo reads it: its
 * four buttons, the card, the status icon and the texts, and the two variables the view sets.
 */
public abstract class ExpandedOrderInfoBinding extends ViewDataBinding {
    public final ChipotleButton btnImHere;
    public final ChipotleButton btnOrderDetails;
    public final ChipotleButton btnOrderDetails2;
    public final ChipotleButton btnRateOrder;
    public final CardView cardView;
    public final ImageView iconView;
    public final TextView statusText;
    public final TextView addressText;
    public final TextView etaText;
    public final TextView headerText;
    public final TextView helpText;
    public final TextView estimateText;
    /**
     * Protected so a subclass setter can store it; getOrderDetails returns null until that setter
     * has run.
     */
    protected OrderDetails mOrderDetails;
    /**
     * A boxed Boolean, so before setIsAuthenticated runs the getter returns null, which is not the
     * same as false.
     */
    protected Boolean mIsAuthenticated;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; the view references are kept exactly as passed.
     */
    protected ExpandedOrderInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ChipotleButton btnImHere, ChipotleButton btnOrderDetails, ChipotleButton btnOrderDetails2, ChipotleButton btnRateOrder, CardView cardView, ImageView iconView, TextView statusText, TextView addressText, TextView etaText, TextView headerText, TextView helpText, TextView estimateText) {
        super(bindingComponent, root, localFieldCount);
        this.btnImHere = btnImHere;
        this.btnOrderDetails = btnOrderDetails;
        this.btnOrderDetails2 = btnOrderDetails2;
        this.btnRateOrder = btnRateOrder;
        this.cardView = cardView;
        this.iconView = iconView;
        this.statusText = statusText;
        this.addressText = addressText;
        this.etaText = etaText;
        this.headerText = headerText;
        this.helpText = helpText;
        this.estimateText = estimateText;
    }

    public OrderDetails getOrderDetails() {
        return mOrderDetails;
    }

    public abstract void setOrderDetails(OrderDetails orderDetails);

    public Boolean getIsAuthenticated() {
        return mIsAuthenticated;
    }

    public abstract void setIsAuthenticated(Boolean isAuthenticated);
}

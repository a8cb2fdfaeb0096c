/*
 * Declares the views a delivery details binding reads: two buttons, a compose view for alerts, a
 * separator, four text views and the root layout, plus the checkout view model variable.
 * Subclasses supply setViewModel, so how the views react to the model is decided there, not here.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding DeliveryDetailsBindingImpl uses). */
public abstract class ViewDataBindingBase5 extends ViewDataBinding {
    public final ChipotleButton fulfilmentButton;
    public final ChipotleButton actionButton;
    public final ComposeView composeAlertView;
    public final View separatorAddress;
    public final TextView messageText;
    public final TextView addressLineText;
    public final TextView cityLineText;
    public final TextView instructionsText;
    public final ConstraintLayout rootLayout;
    protected CheckoutViewModel viewModel;

    protected ViewDataBindingBase5(Object bindingComponent, View root, ChipotleButton fulfilmentButton, ChipotleButton actionButton, ComposeView composeAlertView, View separatorAddress, TextView messageText, TextView addressLineText, TextView cityLineText, TextView instructionsText, ConstraintLayout rootLayout) {
        // The 2 is the local field count given to ViewDataBinding, leaving room for two observed
        // values that a subclass can register.
        super(bindingComponent, root, 2);
        this.fulfilmentButton = fulfilmentButton;
        this.actionButton = actionButton;
        this.composeAlertView = composeAlertView;
        this.separatorAddress = separatorAddress;
        this.messageText = messageText;
        this.addressLineText = addressLineText;
        this.cityLineText = cityLineText;
        this.instructionsText = instructionsText;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the model that a subclass's setViewModel last stored, or null before any has been
     * stored.
     */
    public CheckoutViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(CheckoutViewModel viewModel);
}

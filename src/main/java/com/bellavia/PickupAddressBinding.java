/*
 * Data-binding base for the checkout pickup address view. The inflate and bind helpers return this
 * type. Its fields expose the pickup button, compose alert, loading animation, two text lines and
 * root. The checkout view model and restaurant state variables are handed in through the abstract
 * setters, which the generated subclass implements to refresh the bound views.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_checkout_pickup_address (views and variables its binding ViewCheckoutPickupAddressBinding uses). */
public abstract class PickupAddressBinding extends ViewDataBinding {
    public final ChipotleButton pickupButton;
    public final ComposeView composeAlertView;
    public final LottieAnimationView loadingAnimation;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public final ConstraintLayout rootLayout;
    /**
     * Bound variables stay protected, so they can only be set through the setters below.
     */
    protected CheckoutViewModel4 checkoutViewModel;
    protected RestaurantState restaurantState;

    protected PickupAddressBinding(Object bindingComponent, View root, ChipotleButton pickupButton, ComposeView composeAlertView, LottieAnimationView loadingAnimation, TextView primaryTextView, TextView secondaryTextView, ConstraintLayout rootLayout) {
        // The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.pickupButton = pickupButton;
        this.composeAlertView = composeAlertView;
        this.loadingAnimation = loadingAnimation;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.rootLayout = rootLayout;
    }

    public static PickupAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the generated subclass for this layout; attachToRoot controls
        // whether the view joins root.
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_pickup_address, root, attachToRoot);
    }

    public static PickupAddressBinding inflate(LayoutInflater inflater) {
        // Without a parent, the caller attaches the returned root view.
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_pickup_address, null, false);
    }

    public static PickupAddressBinding bind(View view) {
        // Binds an existing view of this layout.
        return DataBindingUtil.bind(view);
    }

    /**
     * Setting the view model lets the layout's expressions reach it. It is implemented by the
     * generated subclass.
     */
    public abstract void setCheckoutViewModel(CheckoutViewModel4 checkoutViewModel);

    /**
     * Supplies the restaurant state that the address text lines read.
     */
    public abstract void setRestaurantState(RestaurantState restaurantState);
}

/*
 * Abstract base for the pickup-info layout. It holds four radio buttons inside a radio group, a
 * detail image, an animation view, message and unavailable texts, and a footer container. Its
 * variables are a view model and a restaurant state, both set through abstract setters and with no
 * getters here. The super call reserves six observed slots for the subclass. The inflate and bind
 * helpers return the concrete binding mapped to the layout.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout view_checkout_pickup_info (views and variables its binding ViewCheckoutPickupInfoBinding uses). */
public abstract class ViewCheckoutPickupInfoBindingBase extends ViewDataBinding {
    /**
     * Option buttons; the radio group passed separately is the parent that keeps one of them
     * checked.
     */
    public final RadioButton chipotlaneButton;
    public final RadioButton curbsideButton;
    public final RadioButton shelfButton;
    public final RadioButton walkupWindowButton;
    public final ImageView detailView;
    public final LottieAnimationView animationView;
    public final RadioGroup optionsView;
    public final TextView messageView;
    public final TextView unavailableView;
    public final ConstraintLayout footerView;
    /**
     * Protected, and written only by the subclass setters.
     */
    protected CheckoutViewModel4 viewModel;
    protected RestaurantState restaurantState;

    protected ViewCheckoutPickupInfoBindingBase(Object bindingComponent, View root, RadioButton chipotlaneButton, RadioButton curbsideButton, RadioButton shelfButton, RadioButton walkupWindowButton, ImageView detailView, LottieAnimationView animationView, RadioGroup optionsView, TextView messageView, TextView unavailableView, ConstraintLayout footerView) {
        // Six observed slots, which the subclass watches and handles in its onFieldChange.
        super(bindingComponent, root, 6);
        this.chipotlaneButton = chipotlaneButton;
        this.curbsideButton = curbsideButton;
        this.shelfButton = shelfButton;
        this.walkupWindowButton = walkupWindowButton;
        this.detailView = detailView;
        this.animationView = animationView;
        this.optionsView = optionsView;
        this.messageView = messageView;
        this.unavailableView = unavailableView;
        this.footerView = footerView;
    }

    public static ViewCheckoutPickupInfoBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil so the result is the mapped subclass instance.
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_pickup_info, root, attachToRoot);
    }

    public static ViewCheckoutPickupInfoBindingBase inflate(LayoutInflater inflater) {
        // Unattached: a null parent and false.
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_pickup_info, null, false);
    }

    public static ViewCheckoutPickupInfoBindingBase bind(View view) {
        // Works only on a view of this layout.
        return DataBindingUtil.bind(view);
    }

    /**
     * Abstract; the subclass decides what gets marked dirty and rebound.
     */
    public abstract void setRestaurantState(RestaurantState restaurantState);

    public abstract void setViewModel(CheckoutViewModel4 viewModel);
}

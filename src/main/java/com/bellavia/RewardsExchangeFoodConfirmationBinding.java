/*
 * Gives typed access to the food confirmation layout's sparkle image, scroll container and brand
 * name text, inflating or binding that layout through DataBindingUtil. It declares no data
 * variables; these three views are its only members.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_rewards_exchange_food_confirmation: the scrolling
 * confirmation, its sparkle image and the brand name text.
 */
public abstract class RewardsExchangeFoodConfirmationBinding extends ViewDataBinding {
    public final ImageView imgSparkle;
    public final NestedScrollView rewardsConfirmationContainer;
    public final TextView textBrandName;

    protected RewardsExchangeFoodConfirmationBinding(Object bindingComponent, View root, ImageView imgSparkle, NestedScrollView rewardsConfirmationContainer, TextView textBrandName) {
        // One observable field is tracked, though this class declares no variable of its own.
        super(bindingComponent, root, 1);
        this.imgSparkle = imgSparkle;
        this.rewardsConfirmationContainer = rewardsConfirmationContainer;
        this.textBrandName = textBrandName;
    }

    public static RewardsExchangeFoodConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_exchange_food_confirmation, root, attachToRoot);
    }

    public static RewardsExchangeFoodConfirmationBinding inflate(LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params, so the caller attaches it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_exchange_food_confirmation, null, false);
    }

    public static RewardsExchangeFoodConfirmationBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

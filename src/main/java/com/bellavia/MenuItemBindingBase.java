/*
 * Holds the views of the row_featured layout and three bound variables (a PCMeal, a listener and a
 * position), and creates the binding through DataBindingUtil. The constructor only stores the
 * views passed in. The static inflate and bind methods return the binding that DataBindingUtil
 * builds for that layout, typed as this class.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_featured (views and variables its binding MenuItemBinding uses). */
public abstract class MenuItemBindingBase extends ViewDataBinding {
    public final ChipotleButtonV2 addToBagButton;
    public final ChipotleButtonV2 makeMyOwnButton;
    public final ConstraintLayout rootLayout;
    public final ImageView secondaryImage;
    public final TextView caloriesText;
    public final TextView mealTagText;
    public final TextView dietaryText;
    public final TextView descriptionText;
    public final TextView rewardsTagText;
    public final TextView withText;
    public final TextView priceText;
    public final TextView mealNameText;
    public final FrameLayout mealTagContainer;
    /**
     * These three variables are protected and never assigned in this class, so they stay null
     * until a subclass sets them.
     */
    protected PCMeal menuOption;
    protected AddressItemListener addressItemListener;
    protected Integer position;

    protected MenuItemBindingBase(Object bindingComponent, View root, ChipotleButtonV2 addToBagButton, ChipotleButtonV2 makeMyOwnButton, ConstraintLayout rootLayout, ImageView secondaryImage, TextView caloriesText, TextView mealTagText, TextView dietaryText, TextView descriptionText, TextView rewardsTagText, TextView withText, TextView priceText, TextView mealNameText, FrameLayout mealTagContainer) {
        // The 0 is ViewDataBinding's local field count, so this base tracks no observable fields
        // of its own.
        super(bindingComponent, root, 0);
        this.addToBagButton = addToBagButton;
        this.makeMyOwnButton = makeMyOwnButton;
        this.rootLayout = rootLayout;
        this.secondaryImage = secondaryImage;
        this.caloriesText = caloriesText;
        this.mealTagText = mealTagText;
        this.dietaryText = dietaryText;
        this.descriptionText = descriptionText;
        this.rewardsTagText = rewardsTagText;
        this.withText = withText;
        this.priceText = priceText;
        this.mealNameText = mealNameText;
        this.mealTagContainer = mealTagContainer;
    }

    /**
     * The root gives the row its layout parameters, and attachToRoot decides whether the row is
     * also added to it.
     */
    public static MenuItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_featured, root, attachToRoot);
    }

    /**
     * The row is inflated with no parent and is not attached, so it gets no layout parameters from
     * a container.
     */
    public static MenuItemBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_featured, null, false);
    }

    /**
     * Wraps a view whose row_featured layout is already inflated, rather than inflating a new one.
     */
    public static MenuItemBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

/*
 * Base for the data binding of row_bag_meal_owner_name: two text views and a container, set once
 * in the constructor, plus three bound variables (a DisplayMeal, a position and a listener).
 * Public getters expose the variables. The static inflate and bind methods create the binding, or
 * attach it to an existing view, through DataBindingUtil.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_bag_meal_owner_name (views and variables its binding RowBagMealOwnerNameBinding uses). */
public abstract class RowBagMealOwnerNameBindingBase extends ViewDataBinding {
    public final TextView mealNameText;
    public final TextView userMealLabel;
    public final ConstraintLayout container;
    /**
     * All three stay null until they are assigned, and the getters return them as they are, null
     * included, so callers must allow for an unset meal, position or listener.
     */
    protected DisplayMeal meal;
    protected Integer position;
    protected AddressItemListener listener;

    protected RowBagMealOwnerNameBindingBase(Object bindingComponent, View root, TextView mealNameText, TextView userMealLabel, ConstraintLayout container) {
        // Zero local fields, so this base watches no observable fields.
        super(bindingComponent, root, 0);
        this.mealNameText = mealNameText;
        this.userMealLabel = userMealLabel;
        this.container = container;
    }

    public DisplayMeal getMeal() {
        return meal;
    }

    public Integer getPosition() {
        return position;
    }

    public AddressItemListener getListener() {
        return listener;
    }

    public static RowBagMealOwnerNameBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the row is added to root at once; with false, root only supplies
        // layout params.
        return DataBindingUtil.inflate(inflater, R.layout.row_bag_meal_owner_name, root, attachToRoot);
    }

    public static RowBagMealOwnerNameBindingBase inflate(LayoutInflater inflater) {
        // A null parent with false creates the row detached.
        return DataBindingUtil.inflate(inflater, R.layout.row_bag_meal_owner_name, null, false);
    }

    public static RowBagMealOwnerNameBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

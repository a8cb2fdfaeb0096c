/*
 * Gives typed access to the nutrition screen's views: the inflate overloads and bind hand
 * fragment_nutrition to DataBindingUtil, which returns the concrete binding, and the constructor
 * stores each view the layout names in a final field so callers reach them without lookups.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

/**
 * Generated-form binding base of layout fragment_nutrition: the nutrition list, the title and
 * subtitle, the motion layout and the separators between the nutrient rows.
 */
public abstract class NutritionBinding extends ViewDataBinding {
    public final RecyclerView rvNutrition;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ChipotleMotionLayout motionLayout;
    public final View viewSeparator1;
    public final View viewSeparator2;
    public final View viewSeparator3;
    public final View viewSeparator4;
    public final View viewSeparator5;
    public final View viewSeparator6;
    public final View viewSeparator7;
    public final View viewSeparator8;

    protected NutritionBinding(Object bindingComponent, View root, RecyclerView rvNutrition, TextView titleText, TextView subtitleText, ChipotleMotionLayout motionLayout, View viewSeparator1, View viewSeparator2, View viewSeparator3, View viewSeparator4, View viewSeparator5, View viewSeparator6, View viewSeparator7, View viewSeparator8) {
        // The zero tells the base class there are no observable fields to track, so it keeps no
        // listeners for observed data.
        super(bindingComponent, root, 0);
        this.rvNutrition = rvNutrition;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.motionLayout = motionLayout;
        this.viewSeparator1 = viewSeparator1;
        this.viewSeparator2 = viewSeparator2;
        this.viewSeparator3 = viewSeparator3;
        this.viewSeparator4 = viewSeparator4;
        this.viewSeparator5 = viewSeparator5;
        this.viewSeparator6 = viewSeparator6;
        this.viewSeparator7 = viewSeparator7;
        this.viewSeparator8 = viewSeparator8;
    }

    public static NutritionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the root only supplies layout parameters and the caller adds the
        // view itself; with true the view is added to root at once.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_nutrition, root, attachToRoot);
    }

    public static NutritionBinding inflate(LayoutInflater inflater) {
        // Without a parent the layout's root gets no parent layout parameters and stays detached
        // until the caller adds it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_nutrition, null, false);
    }

    public static NutritionBinding bind(View view) {
        // Binds a view already inflated from fragment_nutrition instead of inflating a new one.
        return DataBindingUtil.bind(view);
    }
}

/*
 * Base for the data binding of row_meal_builder_none_menu_item: a ChipotleMenuBuilderSelection, a
 * title TextView and the root ConstraintLayout, set once in the constructor, plus a bound
 * position, listener and CustomizationItem with no getters here. The static inflate and bind
 * methods create the binding, or attach it to an existing view, through DataBindingUtil.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleMenuBuilderSelection;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_meal_builder_none_menu_item (views and variables its binding RowMealBuilderNoneMenuItemBinding uses). */
public abstract class RowMealBuilderNoneMenuItemBindingBase extends ViewDataBinding {
    public final ChipotleMenuBuilderSelection selectionView;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    /**
     * These are protected with no accessors, so only subclasses read or set them, and each stays
     * null until assigned.
     */
    protected Integer position;
    protected AddressItemListener listener;
    protected CustomizationItem item;

    protected RowMealBuilderNoneMenuItemBindingBase(Object bindingComponent, View root, ChipotleMenuBuilderSelection selectionView, TextView titleText, ConstraintLayout rootLayout) {
        // Zero local fields, so this base watches no observable fields.
        super(bindingComponent, root, 0);
        this.selectionView = selectionView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public static RowMealBuilderNoneMenuItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root; false only takes layout params from it.
        return DataBindingUtil.inflate(inflater, R.layout.row_meal_builder_none_menu_item, root, attachToRoot);
    }

    public static RowMealBuilderNoneMenuItemBindingBase inflate(LayoutInflater inflater) {
        // A null parent with false creates the row detached, with no container layout params.
        return DataBindingUtil.inflate(inflater, R.layout.row_meal_builder_none_menu_item, null, false);
    }

    public static RowMealBuilderNoneMenuItemBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

/*
 * Connects a MealDetailsViewHolder to its inflated item view. The constructor looks up five views
 * by resource id and stores them in the holder's fields, and unbind sets those fields back to
 * null. The binding keeps the holder in target only between these two calls, so unbind works once
 * and a second call throws.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class OrderItineraryAdapter$MealDetailsViewHolder_ViewBinding implements Unbinder
{

    /**
     * Set by the constructor and nulled by unbind, which uses the null state to detect a repeated
     * unbind.
     */
    private OrderItineraryAdapter.MealDetailsViewHolder target;

    public OrderItineraryAdapter$MealDetailsViewHolder_ViewBinding(final OrderItineraryAdapter.MealDetailsViewHolder target, View view)
    {
        this.target = target;

        // The string names the field for the error that Utils raises when the id is missing or the
        // view has another type.
        target.orderTitle = Utils.findRequiredViewAsType(view, R.id.order_title, "field 'orderTitle'", TextView.class);
        target.mealTitle = Utils.findRequiredViewAsType(view, R.id.meal_title, "field 'mealTitle'", TextView.class);
        // Found without a type check because divider is declared as a plain View.
        target.divider = Utils.findRequiredView(view, R.id.itinerary_divider, "field 'divider'");
        target.subItemsRecyclerView = Utils.findRequiredViewAsType(view, R.id.sub_items, "field 'subItemsRecyclerView'", RecyclerView.class);
        target.sidesDrinksRecyclerView = Utils.findRequiredViewAsType(view, R.id.sides_drinks_items, "field 'sidesDrinksRecyclerView'", RecyclerView.class);
    }


    @Override
    public void unbind()
    {
        OrderItineraryAdapter.MealDetailsViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call sees null and throws.
        this.target = null;

        target.orderTitle = null;
        target.mealTitle = null;
        target.divider = null;
        target.subItemsRecyclerView = null;
        target.sidesDrinksRecyclerView = null;
    }
}

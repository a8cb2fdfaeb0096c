/*
 * Data-binding class for an order list screen. It holds final references to the action button,
 * recycler view, scroll container, eight text views, motion layout and divider passed to the
 * constructor, plus a mutable view-model field.
 */
package com.bellavia;

import android.view.View;
import com.bellavia.ordering.ui.fragment.foodprint.FoodprintViewModel;
import androidx.lifecycle.LiveData;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class OrderListScreenBinding extends ViewDataBinding {
    public final ChipotleButton actionButton;
    public final RecyclerView itemList;
    public final NestedScrollView scrollContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView totalText;
    public final TextView discountText;
    public final TextView taxText;
    public final TextView deliveryText;
    public final TextView noteText;
    public final ChipotleMotionLayout motionLayout;
    public final View divider;
    /**
     * Public and mutable, unlike the view fields; it stays null until a caller assigns a
     * FoodprintViewModel.
     */
    public FoodprintViewModel dataBinder;

    /**
     * Each view argument is stored once in its field; since the fields are final, a null passed
     * here stays null for the binding's life.
     */
    public OrderListScreenBinding(DataBindingComponent component, View view, ChipotleButton button, RecyclerView recycler,
                              NestedScrollView scroll, TextView title, TextView subTitle, TextView price, TextView total,
                              TextView discount, TextView tax, TextView delivery, TextView note, ChipotleMotionLayout motion, View div) {
        // The 4 is ViewDataBinding's local field count, the number of observable fields this
        // binding reserves tracking for.
        super(component, view, 4);
        this.actionButton = button;
        this.itemList = recycler;
        this.scrollContainer = scroll;
        this.titleText = title;
        this.subtitleText = subTitle;
        this.priceText = price;
        this.totalText = total;
        this.discountText = discount;
        this.taxText = tax;
        this.deliveryText = delivery;
        this.noteText = note;
        this.motionLayout = motion;
        this.divider = div;
    }
}

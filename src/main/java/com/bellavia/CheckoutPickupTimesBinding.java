/*
 * Declares the pickup-times section's views: loading and empty texts, Lottie animations, a
 * RecyclerView of times, and a group that toggles several views at once. The concrete
 * ViewCheckoutPickupTimesBinding fills the fields and implements both setters. A holder sets the
 * CheckoutViewModel4 the section reads and the SelectionCallback it reports choices to; both
 * getters return null until then.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.Group;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_checkout_pickup_times (views and variables its binding ViewCheckoutPickupTimesBinding uses). */
public abstract class CheckoutPickupTimesBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group, so setting its visibility sets that of every view it references.
     */
    public final Group multifeeditems_item_name;
    public final LottieAnimationView multifeeditems_pickup_time;
    public final TextView multipickup_no_times;
    public final LottieAnimationView multipickup_time_select;
    /**
     * The list the pickup times are drawn in; its adapter is set outside this class.
     */
    public final RecyclerView multipickup_time_toggle;
    public final TextView multipickup_times_loading;
    public final TextView multipickuptimes_arrow;
    public final ConstraintLayout multipickuptimes_pickup_time;
    protected SelectionCallback selectionCallback;
    protected CheckoutViewModel4 viewModel;

    protected CheckoutPickupTimesBinding(Object bindingComponent, View root, Group multifeeditems_item_name, LottieAnimationView multifeeditems_pickup_time, TextView multipickup_no_times, LottieAnimationView multipickup_time_select, RecyclerView multipickup_time_toggle, TextView multipickup_times_loading, TextView multipickuptimes_arrow, ConstraintLayout multipickuptimes_pickup_time) {
        // A count of 0 means this layout observes no local fields; its data comes only through the
        // two variables.
        super(bindingComponent, root, 0);
        this.multifeeditems_item_name = multifeeditems_item_name;
        this.multifeeditems_pickup_time = multifeeditems_pickup_time;
        this.multipickup_no_times = multipickup_no_times;
        this.multipickup_time_select = multipickup_time_select;
        this.multipickup_time_toggle = multipickup_time_toggle;
        this.multipickup_times_loading = multipickup_times_loading;
        this.multipickuptimes_arrow = multipickuptimes_arrow;
        this.multipickuptimes_pickup_time = multipickuptimes_pickup_time;
    }

    public SelectionCallback getSelectionCallback() {
        return selectionCallback;
    }

    /**
     * The concrete binding stores the callback and schedules a rebind, so later-bound views pick
     * up the new callback.
     */
    public abstract void setSelectionCallback(SelectionCallback selectionCallback);

    public CheckoutViewModel4 getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by the concrete binding alongside setSelectionCallback; both variables are
     * independent and can be set in either order.
     */
    public abstract void setViewModel(CheckoutViewModel4 viewModel);

    public static CheckoutPickupTimesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root is used only for layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_pickup_times, root, attachToRoot);
    }

    public static CheckoutPickupTimesBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_pickup_times, null, false);
    }

    public static CheckoutPickupTimesBinding bind(View view) {
        // The view must be view_checkout_pickup_times' root, since the result is cast to this
        // type.
        return DataBindingUtil.bind(view);
    }
}

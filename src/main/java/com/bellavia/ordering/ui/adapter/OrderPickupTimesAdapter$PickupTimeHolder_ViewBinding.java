/*
 * Connects a PickupTimeHolder to its view. The constructor finds the pickup time view, stores it
 * as pickupTime, and registers a debouncing click listener that calls pickupTimeSelected on the
 * holder. unbind clears the field and passes null as the listener, and a repeated unbind throws.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class OrderPickupTimesAdapter$PickupTimeHolder_ViewBinding implements Unbinder
{

    private OrderPickupTimesAdapter.PickupTimeHolder target;
    /**
     * Holds the clicked view so unbind can detach its listener after target is gone.
     */
    private View view7f0a0388;

    public OrderPickupTimesAdapter$PickupTimeHolder_ViewBinding(final OrderPickupTimesAdapter.PickupTimeHolder target, View view)
    {
        this.target = target;
        View clickView;

        // The same view serves as both the bound field and the click source.
        clickView = Utils.findRequiredView(view, R.id.pickup_time, "field 'pickupTime' and method 'pickupTimeSelected'");
        target.pickupTime = Utils.castView(clickView, R.id.pickup_time, "field 'pickupTime'", TextView.class);
        view7f0a0388 = clickView;
        InstrumentationCallbacks.setOnClickListenerCalled(clickView, new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.pickupTimeSelected();
            }
        });
    }

    @Override
    public void unbind()
    {
        OrderPickupTimesAdapter.PickupTimeHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so a later unbind finds null and throws.
        this.target = null;

        target.pickupTime = null;
        InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0388, null);
        view7f0a0388 = null;
    }
}

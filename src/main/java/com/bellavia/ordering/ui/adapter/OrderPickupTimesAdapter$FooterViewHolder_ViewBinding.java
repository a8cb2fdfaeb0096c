/*
 * Connects a FooterViewHolder to its view. The constructor finds the more-options view, stores it
 * as footer, and registers a debouncing click listener that calls showMorePickupTimesOptions on
 * the holder. unbind clears the field, passes null as the listener, and can run only once.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class OrderPickupTimesAdapter$FooterViewHolder_ViewBinding implements Unbinder
{

    private OrderPickupTimesAdapter.FooterViewHolder target;
    /**
     * Holds the clicked view so unbind can still reach it and pass null for its listener after
     * target is dropped.
     */
    private View view7f0a038c;

    public OrderPickupTimesAdapter$FooterViewHolder_ViewBinding(final OrderPickupTimesAdapter.FooterViewHolder target, View view)
    {
        this.target = target;
        View clickView;

        // One lookup serves both the field and the click method, so a missing id fails with a
        // message naming both.
        clickView = Utils.findRequiredView(view, R.id.pickup_times_more_options, "field 'footer' and method 'showMorePickupTimesOptions'");
        target.footer = Utils.castView(clickView, R.id.pickup_times_more_options, "field 'footer'", TextView.class);
        view7f0a038c = clickView;
        // The debouncing listener drops repeated clicks that arrive close together before they
        // reach the holder.
        InstrumentationCallbacks.setOnClickListenerCalled(clickView, new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.showMorePickupTimesOptions();
            }
        });
    }

    @Override
    public void unbind()
    {
        OrderPickupTimesAdapter.FooterViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a second unbind throws instead of clearing again.
        this.target = null;

        target.footer = null;
        InstrumentationCallbacks.setOnClickListenerCalled(view7f0a038c, null);
        view7f0a038c = null;
    }
}

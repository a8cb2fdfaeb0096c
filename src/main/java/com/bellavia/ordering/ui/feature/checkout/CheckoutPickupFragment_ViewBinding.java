/*
 * Binds the pickup fragment's views by id from the inflated layout, after the base checkout
 * binding has done its own. The constructor looks up each required view, which fails if it is
 * missing or of the wrong type. It then wires the location row's click to changeLocationSelected
 * and loads the pickup location string. unbind reverses all of this and may run only once.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutFragment_ViewBinding;

public class CheckoutPickupFragment_ViewBinding extends BaseCheckoutFragment_ViewBinding {
  private CheckoutPickupFragment target;

  private View locationContainer;

  public CheckoutPickupFragment_ViewBinding(final CheckoutPickupFragment target, View source) {
    // The base binding runs first, so inherited fields are set before these.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, naming the field in the message.
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'locationTitle'", TextView.class);
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'locationAddress'", TextView.class);
    target.locationNotAvailable = Utils.findRequiredViewAsType(source, R.id.location_unavailable, "field 'locationNotAvailable'", TextView.class);
    target.locationIcon = Utils.findRequiredView(source, R.id.location_icon, "field 'locationIcon'");
    target.locationProgress = Utils.findRequiredViewAsType(source, R.id.location_progress, "field 'locationProgress'", ProgressBar.class);
    target.dividerPickupTimeTop = Utils.findRequiredView(source, R.id.checkout_divider_pickup_time_top, "field 'dividerPickupTimeTop'");
    target.pickupTimesRecycler = Utils.findRequiredViewAsType(source, R.id.pickup_times, "field 'pickupTimesRecycler'", RecyclerView.class);
    target.pickupTimesHeader = Utils.findRequiredViewAsType(source, R.id.pickup_time_header, "field 'pickupTimesHeader'", TextView.class);
    target.pickupTimesLoadingIndicator = Utils.findRequiredView(source, R.id.pickup_times_loading_indicator, "field 'pickupTimesLoadingIndicator'");
    target.pickupTimesNotAvailable = Utils.findRequiredView(source, R.id.pickup_times_not_available, "field 'pickupTimesNotAvailable'");
    target.morePickupTimes = Utils.findRequiredViewAsType(source, R.id.more_pickup_times, "field 'morePickupTimes'", Spinner.class);
    target.dividerPickupTimeBottom = Utils.findRequiredView(source, R.id.checkout_divider_pickup_time_bottom, "field 'dividerPickupTimeBottom'");
    target.freeMeal = Utils.findRequiredView(source, R.id.free_meal, "field 'freeMeal'");
    target.freeOrderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'freeOrderTotal'", TextView.class);
    target.chipotlane = Utils.findRequiredViewAsType(source, R.id.chipotlane, "field 'chipotlane'", TextView.class);
    target.driveThru = Utils.findRequiredViewAsType(source, R.id.drive_thru, "field 'driveThru'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_container, "method 'changeLocationSelected'");
    // Kept so unbind can remove the click listener.
    locationContainer = view;
    // The debouncing listener drops rapid repeat taps, and the instrumentation wrapper installs it
    // on the view.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeLocationSelected();
      }
    });
    // Read from the source view's context to fill the @BindString field.
    target.pickupLocation = source.getContext().getResources().getString(R.string.pickup_location);
  }

  @Override
  public void unbind() {
    CheckoutPickupFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the destroyed view hierarchy.
    target.locationTitle = null;
    target.locationAddress = null;
    target.locationNotAvailable = null;
    target.locationIcon = null;
    target.locationProgress = null;
    target.dividerPickupTimeTop = null;
    target.pickupTimesRecycler = null;
    target.pickupTimesHeader = null;
    target.pickupTimesLoadingIndicator = null;
    target.pickupTimesNotAvailable = null;
    target.morePickupTimes = null;
    target.dividerPickupTimeBottom = null;
    target.freeMeal = null;
    target.freeOrderTotal = null;
    target.chipotlane = null;
    target.driveThru = null;

    // The listener is removed before the stored reference is dropped.
    InstrumentationCallbacks.setOnClickListenerCalled(locationContainer, null);
    locationContainer = null;

    // Base fields are cleared last, the reverse of binding order.
    super.unbind();
  }
}

/*
 * Connects a RestaurantHolder to its row layout. The constructor finds the radio button, the
 * clickable row and both address lines in the source view and assigns them to the holder. It then
 * routes row clicks through a debouncing listener to onRestaurantRowClicked. unbind reverses this
 * once, clearing the holder's fields and the row's click listener, and a second call throws.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class RetroCreditRestaurantAdapter$RestaurantHolder_ViewBinding implements Unbinder {
  private RetroCreditRestaurantAdapter.RestaurantHolder target;

  /**
   * Kept separately so unbind can still reach the row and detach its listener after the holder's
   * own field has been nulled.
   */
  private View restaurantRowView;

  public RetroCreditRestaurantAdapter$RestaurantHolder_ViewBinding(
      final RetroCreditRestaurantAdapter.RestaurantHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing from the layout,
    // so a layout mismatch fails as soon as the holder binds.
    target.rbRestaurant = Utils.findRequiredViewAsType(source, R.id.rb_restaurant, "field 'rbRestaurant'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.restaurant_item_row, "field 'restaurantRow' and method 'onRestaurantRowClicked'");
    target.restaurantRow = view;
    restaurantRowView = view;
    // The listener is installed through InstrumentationCallbacks. DebouncingOnClickListener drops
    // repeated clicks that arrive before the first one has been handled.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestaurantRowClicked();
      }
    });
    target.restaurantAddressLineOne = Utils.findRequiredViewAsType(source, R.id.restaurant_address_line_one, "field 'restaurantAddressLineOne'", TextView.class);
    target.restaurantAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.restaurant_address_line_two, "field 'restaurantAddressLineTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    RetroCreditRestaurantAdapter.RestaurantHolder target = this.target;
    // Nulling target before clearing fields makes a second unbind fail here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbRestaurant = null;
    target.restaurantRow = null;
    target.restaurantAddressLineOne = null;
    target.restaurantAddressLineTwo = null;

    InstrumentationCallbacks.setOnClickListenerCalled(restaurantRowView, null);
    restaurantRowView = null;
  }
}

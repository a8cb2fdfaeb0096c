/*
 * Connects RestaurantDetailsFragment's annotated fields and click methods to views in its layout,
 * and later undoes this. The constructor lets the base binding run first. It then finds each
 * required view by id, casts it to the field's type, and attaches debounced click listeners, plus
 * one long-click listener, that call back into the fragment. Views that carry listeners are also
 * kept in fields so unbind can detach the listeners. unbind clears every field set here, removes
 * those listeners, then lets the base class clear its own, and a second call throws.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsFragment_ViewBinding;

public class RestaurantDetailsFragment_ViewBinding extends BaseSearchDetailsFragment_ViewBinding {
  private RestaurantDetailsFragment target;

  /**
   * Holds the favorite-name view so unbind can remove its click listener. The next four
   * view-numbered fields do the same for the phone view, the heart button, the select button and
   * the address container.
   */
  private View view2131362803;

  private View view2131362806;

  private View view2131362801;

  private View view2131362807;

  private View view2131362795;

  public RestaurantDetailsFragment_ViewBinding(final RestaurantDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.restaurant_details_favorite_name, "field 'favoriteNameView' and method 'onFavoriteNameClicked'");
    target.favoriteNameView = Utils.castView(view, R.id.restaurant_details_favorite_name, "field 'favoriteNameView'", TextView.class);
    view2131362803 = view;
    // Listeners are attached through InstrumentationCallbacks.setOnClickListenerCalled.
    // DebouncingOnClickListener drops rapid repeat clicks, so doClick runs once per burst of taps.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteNameClicked();
      }
    });
    target.addressLineOneView = Utils.findRequiredViewAsType(source, R.id.restaurant_details_address_line_one, "field 'addressLineOneView'", TextView.class);
    target.addressLineTwoView = Utils.findRequiredViewAsType(source, R.id.restaurant_details_address_line_two, "field 'addressLineTwoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.restaurant_details_phone, "field 'phoneNumberView' and method 'handlePhoneClick'");
    target.phoneNumberView = Utils.castView(view, R.id.restaurant_details_phone, "field 'phoneNumberView'", TextView.class);
    view2131362806 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePhoneClick();
      }
    });
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.restaurant_details_distance, "field 'distanceView'", TextView.class);
    target.directionView = Utils.findRequiredViewAsType(source, R.id.restaurant_details_direction, "field 'directionView'", TextView.class);
    target.timingContainer = Utils.findRequiredViewAsType(source, R.id.restaurant_details_timing_container, "field 'timingContainer'", LinearLayout.class);
    target.currentlyClosedView = Utils.findRequiredViewAsType(source, R.id.restaurant_details_currently_closed, "field 'currentlyClosedView'", TextView.class);
    target.notAcceptingOrderView = Utils.findRequiredViewAsType(source, R.id.restaurant_details_not_accepting_order, "field 'notAcceptingOrderView'", TextView.class);
    target.chipotlane = Utils.findRequiredViewAsType(source, R.id.chipotlane, "field 'chipotlane'", TextView.class);
    // Both container fields are plain View, so they are stored without a cast.
    target.favoriteContainerView = Utils.findRequiredView(source, R.id.restaurant_details_favorite_container, "field 'favoriteContainerView'");
    view = Utils.findRequiredView(source, R.id.restaurant_details_favorite, "field 'favoriteButton' and method 'onFavoriteClicked'");
    target.favoriteButton = Utils.castView(view, R.id.restaurant_details_favorite, "field 'favoriteButton'", ImageButton.class);
    view2131362801 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClicked();
      }
    });
    target.favoriteProgressBar = Utils.findRequiredViewAsType(source, R.id.restaurant_details_favorite_progress, "field 'favoriteProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.restaurant_details_select_restaurant, "field 'selectRestaurant' and method 'selectRestaurantClicked'");
    target.selectRestaurant = Utils.castView(view, R.id.restaurant_details_select_restaurant, "field 'selectRestaurant'", Button.class);
    view2131362807 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRestaurantClicked();
      }
    });
    target.selectRestaurantContainer = Utils.findRequiredView(source, R.id.restaurant_details_select_restaurant_container, "field 'selectRestaurantContainer'");
    target.selectRestaurantProgressBar = Utils.findRequiredViewAsType(source, R.id.restaurant_details_select_restaurant_progress, "field 'selectRestaurantProgressBar'", ProgressBar.class);
    // The address container has no field; it is looked up only to attach its click and long-click
    // listeners.
    view = Utils.findRequiredView(source, R.id.restaurant_detail_address_container, "method 'handleAddressClick' and method 'handleAddressLongPress'");
    view2131362795 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAddressClick();
      }
    });
    // The fragment's return value is passed straight through, so its true marks the long press as
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.handleAddressLongPress();
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantDetailsFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding views after they are unbound.
    target.favoriteNameView = null;
    target.addressLineOneView = null;
    target.addressLineTwoView = null;
    target.phoneNumberView = null;
    target.distanceView = null;
    target.directionView = null;
    target.timingContainer = null;
    target.currentlyClosedView = null;
    target.notAcceptingOrderView = null;
    target.chipotlane = null;
    target.favoriteContainerView = null;
    target.favoriteButton = null;
    target.favoriteProgressBar = null;
    target.selectRestaurant = null;
    target.selectRestaurantContainer = null;
    target.selectRestaurantProgressBar = null;

    // Each stored view loses its click listener, and the address container also loses its
    // long-click listener, before the references are dropped.
    InstrumentationCallbacks.setOnClickListenerCalled(view2131362803, null);
    view2131362803 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view2131362806, null);
    view2131362806 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view2131362801, null);
    view2131362801 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view2131362807, null);
    view2131362807 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view2131362795, null);
    view2131362795.setOnLongClickListener(null);
    view2131362795 = null;

    // The base binding is cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}

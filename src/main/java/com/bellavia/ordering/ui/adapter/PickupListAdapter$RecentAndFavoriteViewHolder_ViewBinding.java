/*
 * Binds a RecentAndFavoriteViewHolder to the views of one pickup restaurant row and wires the
 * favorite button's clicks to the holder's toggleRestaurantFavorite. The constructor resolves each
 * required view by id and assigns it straight into the holder's fields. unbind reverses this by
 * nulling every field and removing the click listener the constructor registered. The constructor
 * must run first, and a repeated unbind throws because target is already null.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class PickupListAdapter$RecentAndFavoriteViewHolder_ViewBinding implements Unbinder {
  private PickupListAdapter.RecentAndFavoriteViewHolder target;

  /**
   * Remembers the favorite button so unbind can still detach its listener after the holder's own
   * favorite field has been cleared.
   */
  private View favoriteClickView;

  public PickupListAdapter$RecentAndFavoriteViewHolder_ViewBinding(
      PickupListAdapter.RecentAndFavoriteViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first so that the same instance can be cast into the
    // field and also receive the click listener. The description string names both uses for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'toggleRestaurantFavorite'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageButton.class);
    favoriteClickView = view;
    // DebouncingOnClickListener hands each accepted click to doClick, which forwards it to the
    // holder. The listener is attached through InstrumentationCallbacks.setOnClickListenerCalled.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleRestaurantFavorite();
      }
    });
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.favoriteName = Utils.findRequiredViewAsType(source, R.id.favorite_name, "field 'favoriteName'", TextView.class);
    target.addressLineOne = Utils.findRequiredViewAsType(source, R.id.address_line_one, "field 'addressLineOne'", TextView.class);
    target.addressLineTwo = Utils.findRequiredViewAsType(source, R.id.address_line_two, "field 'addressLineTwo'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.onlineOrderEnable = Utils.findRequiredViewAsType(source, R.id.online_order, "field 'onlineOrderEnable'", TextView.class);
    target.preferredSelection = Utils.findRequiredViewAsType(source, R.id.selection, "field 'preferredSelection'", ImageView.class);
    target.chipotlane = Utils.findRequiredViewAsType(source, R.id.chipotlane, "field 'chipotlane'", TextView.class);
  }

  @Override
  public void unbind() {
    PickupListAdapter.RecentAndFavoriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favorite = null;
    target.parent = null;
    target.favoriteName = null;
    target.addressLineOne = null;
    target.addressLineTwo = null;
    target.distance = null;
    target.onlineOrderEnable = null;
    target.preferredSelection = null;
    target.chipotlane = null;

    // The same call with null detaches the listener, so later clicks on this button no longer
    // reach the released holder.
    InstrumentationCallbacks.setOnClickListenerCalled(favoriteClickView, null);
    favoriteClickView = null;
  }
}

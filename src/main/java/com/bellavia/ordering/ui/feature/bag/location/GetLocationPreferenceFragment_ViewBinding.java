/*
 * Binds the three radio buttons of GetLocationPreferenceFragment to its fields and routes their
 * checked-change events to onLocationPreferenceSelected; unbind undoes both. It also keeps its own
 * references to the three views, so unbind can detach the listeners after nulling the fragment's
 * fields. Each lookup fails if the id is missing or the view is not a RadioButton, naming the
 * field and the method in the message.
 */
package com.bellavia.ordering.ui.feature.bag.location;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class GetLocationPreferenceFragment_ViewBinding implements Unbinder {
  private GetLocationPreferenceFragment target;

  /**
   * Held apart from the target's fields so the listener can still be detached in unbind.
   */
  private View closestRestaurantView;

  private View mostRecentView;

  private View selectedFavoriteView;

  @UiThread
  public GetLocationPreferenceFragment_ViewBinding(GetLocationPreferenceFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.rb_closest_restaurant, "field 'optionClosestRestaurant' and method 'onLocationPreferenceSelected'");
    target.optionClosestRestaurant = Utils.castView(view, R.id.rb_closest_restaurant, "field 'optionClosestRestaurant'", RadioButton.class);
    closestRestaurantView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLocationPreferenceSelected(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_most_recent, "field 'optionMostRecent' and method 'onLocationPreferenceSelected'");
    target.optionMostRecent = Utils.castView(view, R.id.rb_most_recent, "field 'optionMostRecent'", RadioButton.class);
    mostRecentView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLocationPreferenceSelected(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_selected_favorite, "field 'optionSelectedFavorite' and method 'onLocationPreferenceSelected'");
    target.optionSelectedFavorite = Utils.castView(view, R.id.rb_selected_favorite, "field 'optionSelectedFavorite'", RadioButton.class);
    selectedFavoriteView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLocationPreferenceSelected(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetLocationPreferenceFragment target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionClosestRestaurant = null;
    target.optionMostRecent = null;
    target.optionSelectedFavorite = null;

    ((CompoundButton) closestRestaurantView).setOnCheckedChangeListener(null);
    closestRestaurantView = null;
    ((CompoundButton) mostRecentView).setOnCheckedChangeListener(null);
    mostRecentView = null;
    ((CompoundButton) selectedFavoriteView).setOnCheckedChangeListener(null);
    selectedFavoriteView = null;
  }
}

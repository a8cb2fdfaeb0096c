/*
 * Reuses the GetNameFragment dialog to name or rename a favorite restaurant. newInstance packs the
 * restaurant id and a starting name into the arguments, and onCreate reads them back. onResume
 * relabels the input hint and the positive button. A positive click posts one of two RestaurantBus
 * events, chosen by whether a starting name was supplied.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import android.os.Bundle;
import android.widget.Button;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.restaurant.RestaurantBus;
import com.bellavia.ordering.ui.feature.bag.GetNameFragment;
import com.bellavia.ordering.util.StringUtils;

public class GetFavoriteRestaurantNameFragment extends GetNameFragment {
  public static final String ARG_RESTAURANT_ID = "arg_restaurant_id";

  public String currentName;
  public int restaurantId;

  public static GetFavoriteRestaurantNameFragment newInstance(int restaurantId, String defaultName) {
    GetFavoriteRestaurantNameFragment fragment = new GetFavoriteRestaurantNameFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_RESTAURANT_ID, restaurantId);
    // This key is a literal, not ARG_RESTAURANT_ID-style constant; onCreate reads the same
    // literal, so the two must change together.
    args.putString("ARG_DEFAULT_NAME", defaultName);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // With no arguments, restaurantId stays 0 and currentName stays null.
      restaurantId = getArguments().getInt(ARG_RESTAURANT_ID);
      currentName = getArguments().getString("ARG_DEFAULT_NAME");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    getInputFieldLayout().setHint(getString(R.string.location_nick_name));
    Button positiveButton = getPositiveButton();
    // The positive button may not exist yet, hence the null check before relabeling.
    if(positiveButton != null) {
      positiveButton.setText(getString(R.string.save));
    }
  }

  /**
   * Negative click only cancels the dialog; no bus event is posted.
   */
  @Override protected void onNegativeButtonClick() {
    getDialog().cancel();
  }

  @Override protected void onPositiveButtonClick() {
    // An empty starting name means first naming, so newInstance(12, null) posts a named event for
    // 12, while newInstance(12, "Home") posts a renamed event; either way the typed text is sent
    // as is, even if blank.
    if (StringUtils.isEmpty(currentName)) {
      RestaurantBus.favoriteRestaurantNamedClicked(restaurantId,
          getInputField().getText().toString());
    } else {
      RestaurantBus.favoriteRestaurantRenamedClicked(restaurantId,
          getInputField().getText().toString());
    }
  }
}

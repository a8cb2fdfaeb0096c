/*
 * Binds MainActivity's view fields to views found under a root view, sends taps on eight of them
 * to activity methods, and undoes all of it in unbind. The constructor looks up every view at
 * once, so a missing id or a wrong view type fails when binding runs rather than on first use.
 * Each clicked view is also kept in this object's own fields so unbind can remove its listener
 * after the activity's fields are cleared. The object is single-use: after unbind, target is null
 * and a second unbind throws.
 */
package com.bellavia.ordering.ui.feature.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.viewpager.HorizontalViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the sign that bindings are still
   * live.
   */
  private MainActivity target;

  /**
   * Each of these view fields keeps one click-bound view, including the two the activity does not
   * store, so unbind can reach their listeners.
   */
  private View view7f0a031d;

  private View view7f0a0321;

  private View view7f0a0381;

  private View view7f0a0326;

  private View view7f0a044e;

  private View view7f0a0420;

  private View view7f0a0324;

  private View view7f0a0320;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this constructor runs or the required lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions only feed the error raised when an id is missing or its view has the
    // wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerHorizontal, "field 'viewPager'", HorizontalViewPager.class);
    target.navBackgroundImg = Utils.findRequiredViewAsType(source, R.id.heading_img, "field 'navBackgroundImg'", ImageView.class);
    // For a view with both a field and a click method, the view is found once, cast into the
    // field, kept in a local field for unbind, and given a debouncing listener that calls the
    // activity method.
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'navBackToHomePage'");
    target.navBack = Utils.castView(view, R.id.nav_back, "field 'navBack'", ImageView.class);
    view7f0a0320 = view;
    // Listeners go in through InstrumentationCallbacks rather than View.setOnClickListener, and
    // unbind uses the same call to take them out.
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navBackToHomePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_forward, "field 'navForward' and method 'navFwdToHomePage'");
    target.navForward = Utils.castView(view, R.id.nav_forward, "field 'navForward'", ImageView.class);
    view7f0a0324 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navFwdToHomePage();
      }
    });
    target.navIconContainer = Utils.findRequiredView(source, R.id.nav_moving_icon_container, "field 'navIconContainer'");
    target.navAccountBrown = Utils.findRequiredViewAsType(source, R.id.nav_account_brown, "field 'navAccountBrown'", ImageView.class);
    target.navAccountWhite = Utils.findRequiredViewAsType(source, R.id.nav_account_white, "field 'navAccountWhite'", ImageView.class);
    target.navBagBrown = Utils.findRequiredViewAsType(source, R.id.nav_bag_brown, "field 'navBagBrown'", ImageView.class);
    target.navBagWhite = Utils.findRequiredViewAsType(source, R.id.nav_bag_white, "field 'navBagWhite'", ImageView.class);
    target.mealItemsCount = Utils.findRequiredViewAsType(source, R.id.meal_items_count, "field 'mealItemsCount'", TextView.class);
    // scanFAB is assigned without castView, as are selectedFulfillmentContainer and
    // pickupOrDelivery below, so these fields accept any View type.
    view = Utils.findRequiredView(source, R.id.scan_fab, "field 'scanFAB' and method 'scanFABClicked'");
    target.scanFAB = view;
    view7f0a0420 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanFABClicked();
      }
    });
    target.rewardsItemsCount = Utils.findRequiredViewAsType(source, R.id.rewards_items_count, "field 'rewardsItemsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_sign_in, "field 'navSignIn' and method 'navSignInClicked'");
    target.navSignIn = Utils.castView(view, R.id.nav_sign_in, "field 'navSignIn'", TextView.class);
    view7f0a0326 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navSignInClicked();
      }
    });
    target.fulfillmentContainer = Utils.findRequiredView(source, R.id.fulfillment_container, "field 'fulfillmentContainer'");
    target.orderIcon = Utils.findRequiredViewAsType(source, R.id.order_icon, "field 'orderIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selected_fulfillment_container, "field 'selectedFulfillmentContainer' and method 'fulfilmentPillClicked'");
    target.selectedFulfillmentContainer = view;
    view7f0a044e = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fulfilmentPillClicked();
      }
    });
    target.selectedFulfillmentLabel = Utils.findRequiredViewAsType(source, R.id.selected_fulfillment_label, "field 'selectedFulfillmentLabel'", TextView.class);
    target.selectedFulfillmentAddress = Utils.findRequiredViewAsType(source, R.id.selected_fulfillment_address, "field 'selectedFulfillmentAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickup_or_delivery, "field 'pickupOrDelivery' and method 'pickupOrDeliveryClicked'");
    target.pickupOrDelivery = view;
    view7f0a0381 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickupOrDeliveryClicked();
      }
    });
    target.pickupOrDeliveryBrown = Utils.findRequiredView(source, R.id.pickup_or_delivery_brown, "field 'pickupOrDeliveryBrown'");
    target.pickupOrDeliveryWhite = Utils.findRequiredView(source, R.id.pickup_or_delivery_white, "field 'pickupOrDeliveryWhite'");
    // nav_account and nav_bag are looked up only for their click handlers; no activity field holds
    // them, so the local fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.nav_account, "method 'navToAccPage'");
    view7f0a031d = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navToAccPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_bag, "method 'bagNavClicked'");
    view7f0a0321 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bagNavClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and cleared before any field is nulled, so a repeat call sees
    // null and throws instead of clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so activity code that runs after
    // unbind must not dereference them.
    target.viewPager = null;
    target.navBackgroundImg = null;
    target.navBack = null;
    target.navForward = null;
    target.navIconContainer = null;
    target.navAccountBrown = null;
    target.navAccountWhite = null;
    target.navBagBrown = null;
    target.navBagWhite = null;
    target.mealItemsCount = null;
    target.scanFAB = null;
    target.rewardsItemsCount = null;
    target.navSignIn = null;
    target.fulfillmentContainer = null;
    target.orderIcon = null;
    target.selectedFulfillmentContainer = null;
    target.selectedFulfillmentLabel = null;
    target.selectedFulfillmentAddress = null;
    target.pickupOrDelivery = null;
    target.pickupOrDeliveryBrown = null;
    target.pickupOrDeliveryWhite = null;

    // Each click-bound view is passed null in place of the listener the constructor installed,
    // then its own field is cleared.
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0320, null);
    view7f0a0320 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0324, null);
    view7f0a0324 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0420, null);
    view7f0a0420 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0326, null);
    view7f0a0326 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a044e, null);
    view7f0a044e = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0381, null);
    view7f0a0381 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a031d, null);
    view7f0a031d = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0321, null);
    view7f0a0321 = null;
  }
}

/*
 * Binds MainFragment's layout to its fields and click handlers. The constructor looks up each
 * required view, stores the field views in the fragment, and wraps each clickable view in a
 * debouncing listener that calls the matching fragment method. The clickable views are kept here
 * so that unbind can remove their listeners. unbind clears the fragment's view fields and
 * listeners and may run only once; a second call throws. view_menu is both a field and a click
 * target, and view_menu and unauthorized_order both lead to clickStartNewOrder.
 */
package com.bellavia.ordering.ui.feature.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ctacard.CallToActionCardView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View viewMenuView;

  private View startNewOrderView;

  private View viewAllOrdersView;

  private View pickUpOrderDetailsView;

  private View chipotleRewardsView;

  private View loginView;

  private View signUpView;

  /**
   * Each findRequiredView throws IllegalStateException naming the field or method if the id is
   * missing from the layout. A layout change that drops one of these ids therefore fails at bind
   * time.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.loadingIndicatorView = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicatorView'");
    target.ctaCard = Utils.findRequiredViewAsType(source, R.id.cta_card, "field 'ctaCard'", CallToActionCardView.class);
    target.ctaChipotleRewards = Utils.findRequiredView(source, R.id.cta_card_chipotle_rewards, "field 'ctaChipotleRewards'");
    view = Utils.findRequiredView(source, R.id.view_menu, "field 'viewMenu' and method 'clickStartNewOrder'");
    // castView checks that the same view is a TextView before storing it as viewMenu.
    target.viewMenu = Utils.castView(view, R.id.view_menu, "field 'viewMenu'", TextView.class);
    viewMenuView = view;
    // Listeners are installed through InstrumentationCallbacks rather than by calling
    // setOnClickListener directly. DebouncingOnClickListener drops a further click that arrives
    // before the first one has been handled.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.clickStartNewOrder();
      }
    });
    target.unauthorizedLoyalty = Utils.findRequiredView(source, R.id.unauthorized_loyalty, "field 'unauthorizedLoyalty'");
    target.loyaltyToolTip = Utils.findRequiredView(source, R.id.loyalty_points_tooltip, "field 'loyaltyToolTip'");
    target.pointStatus = Utils.findRequiredViewAsType(source, R.id.points_status, "field 'pointStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unauthorized_order, "method 'clickStartNewOrder'");
    startNewOrderView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.clickStartNewOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all_orders_button, "method 'viewAllOrders'");
    viewAllOrdersView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.viewAllOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_details, "method 'showPickUpOrderDetails'");
    pickUpOrderDetailsView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.showPickUpOrderDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.chipotle_rewards, "method 'showChipotleRewardsClicked'");
    chipotleRewardsView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.showChipotleRewardsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_have_an_account, "method 'onLoginClicked'");
    loginView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_sign_up, "method 'onSignUpClicked'");
    signUpView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onSignUpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicatorView = null;
    target.ctaCard = null;
    target.ctaChipotleRewards = null;
    target.viewMenu = null;
    target.unauthorizedLoyalty = null;
    target.loyaltyToolTip = null;
    target.pointStatus = null;

    // Passing null removes each click listener so the views stop calling into the fragment.
    InstrumentationCallbacks.setOnClickListenerCalled(viewMenuView, null);
    viewMenuView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(startNewOrderView, null);
    startNewOrderView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(viewAllOrdersView, null);
    viewAllOrdersView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(pickUpOrderDetailsView, null);
    pickUpOrderDetailsView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(chipotleRewardsView, null);
    chipotleRewardsView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(loginView, null);
    loginView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(signUpView, null);
    signUpView = null;
  }
}

/*
 * Binds a BagFragment to the views under a root view. The constructor looks up each required view
 * by resource id, stores it in the fragment's fields, and attaches debounced click listeners that
 * call the fragment's handler methods. The seven clickable views are also kept in this object so
 * unbind can detach their listeners later. unbind runs once per binding: it clears every fragment
 * view field this class set, then drops the target and the clickable views, and a second call
 * throws IllegalStateException.
 */
package com.bellavia.ordering.ui.feature.bag;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.DeliveryFeeView;
import com.bellavia.ordering.ui.view.TaxAndFeesView;
import com.bellavia.ordering.ui.view.ctacard.CallToActionCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BagFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind relies on this to detect
   * a repeated call.
   */
  private BagFragment target;

  /**
   * Each View field below holds one clickable view so unbind can hand it a null listener. The last
   * four exist only for that, since the fragment has no field for those views.
   */
  private View nextButtonView;

  private View applyShowRewardsView;

  private View appliedRewardNameView;

  private View viewAllOrdersView;

  private View loginAddRewardView;

  private View addAnotherMenuItemView;

  private View applyPromoCodeView;

  /**
   * source is the root view that every id is looked up under. If any lookup finds no view, or
   * castView gets the wrong type, Utils throws during construction and the fragment is left partly
   * bound. The quoted description strings only feed those error messages.
   */
  public BagFragment_ViewBinding(final BagFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, so that one lookup serves both the typed
    // fragment field and the untyped reference kept for unbind.
    View view;
    target.loadingIndicator = Utils.findRequiredView(source, R.id.progress2, "field 'loadingIndicator'");
    target.minOrderTotalHeader = Utils.findRequiredViewAsType(source, R.id.min_delivery_price_header, "field 'minOrderTotalHeader'", TextView.class);
    target.appBarDivider = Utils.findRequiredView(source, R.id.bag_app_bar_divider, "field 'appBarDivider'");
    target.bagMealsContainer = Utils.findRequiredView(source, R.id.bag_meals_container, "field 'bagMealsContainer'");
    target.bagMealsEmptyContainer = Utils.findRequiredView(source, R.id.bag_meals_empty_container, "field 'bagMealsEmptyContainer'");
    target.mealRecycler = Utils.findRequiredViewAsType(source, R.id.bag_meals_list, "field 'mealRecycler'", RecyclerView.class);
    target.bagName = Utils.findRequiredViewAsType(source, R.id.bag_name, "field 'bagName'", TextView.class);
    target.orderTotalBag = Utils.findRequiredViewAsType(source, R.id.order_total_bag, "field 'orderTotalBag'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.bag_tax, "field 'tax'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.bag_total, "field 'total'", TextView.class);
    // next is both a fragment field and a click target. The view is found once, cast to Button for
    // the fragment, and stored untyped in nextButtonView.
    view = Utils.findRequiredView(source, R.id.bag_next, "field 'next' and method 'confirmAndPay'");
    target.next = Utils.castView(view, R.id.bag_next, "field 'next'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap should reach
    // confirmAndPay only once. The p0 argument is ignored because every handler here takes no
    // parameters.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmAndPay();
      }
    });
    target.emptyBagMessageContainer = Utils.findRequiredViewAsType(source, R.id.bag_empty_message_container, "field 'emptyBagMessageContainer'", LinearLayout.class);
    target.emptyBagRewardMessageContainer = Utils.findRequiredViewAsType(source, R.id.pending_reward_container, "field 'emptyBagRewardMessageContainer'", LinearLayout.class);
    target.pendingRewardImage = Utils.findRequiredViewAsType(source, R.id.pending_reward_image, "field 'pendingRewardImage'", ImageView.class);
    target.pendingRewardHeading = Utils.findRequiredViewAsType(source, R.id.pending_reward_heading, "field 'pendingRewardHeading'", TextView.class);
    // Same pattern as next: the TextView becomes the fragment's applyShowRewards field, and its
    // clicks go to applyOrShowRewards.
    view = Utils.findRequiredView(source, R.id.apply_show_reward, "field 'applyShowRewards' and method 'applyOrShowRewards'");
    target.applyShowRewards = Utils.castView(view, R.id.apply_show_reward, "field 'applyShowRewards'", TextView.class);
    applyShowRewardsView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyOrShowRewards();
      }
    });
    target.rewardDiscountContainer = Utils.findRequiredViewAsType(source, R.id.reward_discount_container, "field 'rewardDiscountContainer'", ConstraintLayout.class);
    // The applied reward's name label is itself the control that removes the reward; tapping it
    // calls deleteRewardFromBag.
    view = Utils.findRequiredView(source, R.id.applied_reward_name, "field 'appliedRewardName' and method 'deleteRewardFromBag'");
    target.appliedRewardName = Utils.castView(view, R.id.applied_reward_name, "field 'appliedRewardName'", TextView.class);
    appliedRewardNameView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteRewardFromBag();
      }
    });
    target.appliedRewardDiscount = Utils.findRequiredViewAsType(source, R.id.applied_reward_discount, "field 'appliedRewardDiscount'", TextView.class);
    target.upsellTitle = Utils.findRequiredViewAsType(source, R.id.upsell_title, "field 'upsellTitle'", TextView.class);
    target.upsellPrice = Utils.findRequiredViewAsType(source, R.id.upsell_price, "field 'upsellPrice'", TextView.class);
    target.upsellRecycler = Utils.findRequiredViewAsType(source, R.id.bag_upsell_list, "field 'upsellRecycler'", RecyclerView.class);
    target.upsellContainer = Utils.findRequiredViewAsType(source, R.id.upsell_action_container, "field 'upsellContainer'", LinearLayout.class);
    target.ineligibleItemsErrorContainer = Utils.findRequiredViewAsType(source, R.id.delivery_ineligible_items_error_container, "field 'ineligibleItemsErrorContainer'", LinearLayout.class);
    target.bagSubheading = Utils.findRequiredViewAsType(source, R.id.bag_empty_subheading, "field 'bagSubheading'", TextView.class);
    // promoCodeContainer, like loadingIndicator and the other findRequiredView calls without a
    // type, stays a plain View. No cast is done, so any view type at that id is accepted.
    target.promoCodeContainer = Utils.findRequiredView(source, R.id.promo_code_container, "field 'promoCodeContainer'");
    target.promoCode = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'promoCode'", TextInputEditText.class);
    target.promoCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.promo_code_layout, "field 'promoCodeInputLayout'", TextInputLayout.class);
    target.taxAndFeeContainer = Utils.findRequiredViewAsType(source, R.id.tax_and_fee_container, "field 'taxAndFeeContainer'", TaxAndFeesView.class);
    target.taxContainer = Utils.findRequiredViewAsType(source, R.id.tax_container, "field 'taxContainer'", LinearLayout.class);
    target.ctaCard = Utils.findRequiredViewAsType(source, R.id.cta_card, "field 'ctaCard'", CallToActionCardView.class);
    target.deliveryFeeView = Utils.findRequiredViewAsType(source, R.id.deliveryFeeView, "field 'deliveryFeeView'", DeliveryFeeView.class);
    // The next four views have no fragment field and serve only as click targets. For that reason
    // the description names just the method, and the stored reference here is the only one kept.
    view = Utils.findRequiredView(source, R.id.view_all_orders, "method 'viewAllOrders'");
    viewAllOrdersView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_add_reward, "method 'loginOrAddRewards'");
    loginAddRewardView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOrAddRewards();
      }
    });
    view = Utils.findRequiredView(source, R.id.bag_add_another_menu_item, "method 'addAnotherMenuItemClick'");
    addAnotherMenuItemView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAnotherMenuItemClick();
      }
    });
    // applyPromoCodeClick takes no arguments, so it presumably reads the code from the promoCode
    // field bound above. That field must therefore be bound before any click can arrive, which
    // holds because binding finishes inside this constructor.
    view = Utils.findRequiredView(source, R.id.apply_promo_code, "method 'applyPromoCodeClick'");
    applyPromoCodeView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyPromoCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first makes the guard work: any later
    // call sees null and throws before touching the fragment.
    BagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the fragment's references to views that belong to the unbound
    // layout. Any fragment code that reads them after unbind gets null.
    target.loadingIndicator = null;
    target.minOrderTotalHeader = null;
    target.appBarDivider = null;
    target.bagMealsContainer = null;
    target.bagMealsEmptyContainer = null;
    target.mealRecycler = null;
    target.bagName = null;
    target.orderTotalBag = null;
    target.tax = null;
    target.total = null;
    target.next = null;
    target.emptyBagMessageContainer = null;
    target.emptyBagRewardMessageContainer = null;
    target.pendingRewardImage = null;
    target.pendingRewardHeading = null;
    target.applyShowRewards = null;
    target.rewardDiscountContainer = null;
    target.appliedRewardName = null;
    target.appliedRewardDiscount = null;
    target.upsellTitle = null;
    target.upsellPrice = null;
    target.upsellRecycler = null;
    target.upsellContainer = null;
    target.ineligibleItemsErrorContainer = null;
    target.bagSubheading = null;
    target.promoCodeContainer = null;
    target.promoCode = null;
    target.promoCodeInputLayout = null;
    target.taxAndFeeContainer = null;
    target.taxContainer = null;
    target.ctaCard = null;
    target.deliveryFeeView = null;

    // Each kept view gets a null listener before this class drops its reference. After the field
    // is nulled, this object has no way left to reach that view.
    InstrumentationCallbacks.setOnClickListenerCalled(nextButtonView, null);
    nextButtonView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(applyShowRewardsView, null);
    applyShowRewardsView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(appliedRewardNameView, null);
    appliedRewardNameView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(viewAllOrdersView, null);
    viewAllOrdersView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(loginAddRewardView, null);
    loginAddRewardView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(addAnotherMenuItemView, null);
    addAnotherMenuItemView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(applyPromoCodeView, null);
    applyPromoCodeView = null;
  }
}

/*
 * Binds the checkout delivery layout to a CheckoutDeliveryFragment. After the base binding runs,
 * the constructor finds each required view by id and stores it on the fragment, wires six
 * clickable views to fragment methods, and loads two strings from resources. Views that carry
 * click handlers are also kept in this class's own fields so that unbind can detach their
 * listeners. unbind may follow the constructor only once: it nulls every bound field, detaches the
 * listeners, and then lets the base binding clear its part.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutFragment_ViewBinding;
import com.bellavia.ordering.ui.view.DeliveryFeeView;
import com.bellavia.ordering.ui.view.TaxAndFeesView;

public class CheckoutDeliveryFragment_ViewBinding extends BaseCheckoutFragment_ViewBinding {
  /**
   * This is the fragment being bound. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private CheckoutDeliveryFragment target;

  /**
   * Each of these views is kept only so unbind can clear the listener attached in the constructor.
   * Each is assigned from the same local view that received that listener.
   */
  private View view7f0a0056;

  private View view7f0a029d;

  private View view7f0a0186;

  private View view7f0a03dc;

  private View view7f0a052a;

  private View view7f0a052b;

  public CheckoutDeliveryFragment_ViewBinding(final CheckoutDeliveryFragment target, View source) {
    // The base binding runs first, so base-class fields are filled before this class's fields and
    // listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has the
    // wrong type, so a layout lacking any of these ids cannot be bound.
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'locationTitle'", TextView.class);
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'locationAddress'", TextView.class);
    target.locationProgress = Utils.findRequiredViewAsType(source, R.id.location_progress, "field 'locationProgress'", ProgressBar.class);
    target.deliveryHeader = Utils.findRequiredViewAsType(source, R.id.delivery_price_header, "field 'deliveryHeader'", TextView.class);
    target.addDeliveryAddressContainer = Utils.findRequiredViewAsType(source, R.id.add_delivery_address_container, "field 'addDeliveryAddressContainer'", LinearLayout.class);
    // A view that is both a field and a click target is found once and cast separately for the
    // field. The untyped view is then reused for the listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.add_delivery_address, "field 'addDeliveryAddress' and method 'addDeliveryAddress'");
    target.addDeliveryAddress = Utils.castView(view, R.id.add_delivery_address, "field 'addDeliveryAddress'", TextView.class);
    view7f0a0056 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap reaches
    // addDeliveryAddress only once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDeliveryAddress();
      }
    });
    // Fields bound with plain findRequiredView are not cast, so any View subclass at that id is
    // accepted.
    target.addDeliveryDividerBottom = Utils.findRequiredView(source, R.id.add_delivery_divider_bottom, "field 'addDeliveryDividerBottom'");
    target.deliveryInstructions = Utils.findRequiredViewAsType(source, R.id.delivery_instructions, "field 'deliveryInstructions'", TextView.class);
    target.deliveryPaymentContainer = Utils.findRequiredView(source, R.id.delivery_payment_container, "field 'deliveryPaymentContainer'");
    target.txtDeliveryEstimate = Utils.findRequiredViewAsType(source, R.id.delivery_estimate, "field 'txtDeliveryEstimate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_estimate, "field 'refreshEstimate' and method 'refreshEstimate'");
    target.refreshEstimate = Utils.castView(view, R.id.refresh_estimate, "field 'refreshEstimate'", ImageView.class);
    view7f0a03dc = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshEstimate();
      }
    });
    target.estimatedArrivalTopDivider = Utils.findRequiredView(source, R.id.estimated_arrival_top_divider, "field 'estimatedArrivalTopDivider'");
    target.estimatedArrivalBottomDivider = Utils.findRequiredView(source, R.id.estimated_arrival_bottom_divider, "field 'estimatedArrivalBottomDivider'");
    target.estimateProgress = Utils.findRequiredViewAsType(source, R.id.estimate_progress, "field 'estimateProgress'", ProgressBar.class);
    target.minAmountError = Utils.findRequiredViewAsType(source, R.id.min_amount_error, "field 'minAmountError'", LinearLayout.class);
    target.minAmountTitle = Utils.findRequiredViewAsType(source, R.id.min_amount_title, "field 'minAmountTitle'", TextView.class);
    target.minOrderTotal = Utils.findRequiredViewAsType(source, R.id.min_order_total, "field 'minOrderTotal'", TextView.class);
    target.orderNotEligibleError = Utils.findRequiredViewAsType(source, R.id.order_not_eligible_error, "field 'orderNotEligibleError'", LinearLayout.class);
    target.tipAmountRecycler = Utils.findRequiredViewAsType(source, R.id.tip_amount_recycler, "field 'tipAmountRecycler'", RecyclerView.class);
    target.tipAmountHeader = Utils.findRequiredViewAsType(source, R.id.tip_header, "field 'tipAmountHeader'", TextView.class);
    target.bagFee = Utils.findRequiredViewAsType(source, R.id.bag_fee, "field 'bagFee'", TextView.class);
    target.localFee = Utils.findRequiredViewAsType(source, R.id.local_fee, "field 'localFee'", TextView.class);
    target.deliveryTotal = Utils.findRequiredViewAsType(source, R.id.delivery_order_total, "field 'deliveryTotal'", TextView.class);
    target.grandTotal = Utils.findRequiredViewAsType(source, R.id.bag_total, "field 'grandTotal'", TextView.class);
    target.deliveryTax = Utils.findRequiredViewAsType(source, R.id.delivery_bag_tax, "field 'deliveryTax'", TextView.class);
    target.deliveryDiscountContainer = Utils.findRequiredView(source, R.id.delivery_reward_discount_container, "field 'deliveryDiscountContainer'");
    target.deliveryRewardName = Utils.findRequiredViewAsType(source, R.id.delivery_applied_reward_name, "field 'deliveryRewardName'", TextView.class);
    target.deliveryRewardDiscount = Utils.findRequiredViewAsType(source, R.id.discount_applied_reward_discount, "field 'deliveryRewardDiscount'", TextView.class);
    target.checkoutTaxContainer = Utils.findRequiredViewAsType(source, R.id.checkout_tax_container, "field 'checkoutTaxContainer'", LinearLayout.class);
    target.taxAndFeeContainer = Utils.findRequiredViewAsType(source, R.id.tax_and_fee_container, "field 'taxAndFeeContainer'", TaxAndFeesView.class);
    target.deliveryFeeView = Utils.findRequiredViewAsType(source, R.id.deliveryFeeView, "field 'deliveryFeeView'", DeliveryFeeView.class);
    // These containers have click handlers but no fragment field, so the view is stored only in
    // this binding's own field.
    view = Utils.findRequiredView(source, R.id.location_container, "method 'changeLocationSelected'");
    view7f0a029d = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLocationSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_instructions_container, "method 'addDeliveryInstructions'");
    view7f0a0186 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDeliveryInstructions();
      }
    });
    // The bag button and the button inside the eligibility error both call viewBag, so either tap
    // reaches the same fragment method.
    view = Utils.findRequiredView(source, R.id.view_bag, "method 'viewBag'");
    view7f0a052a = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewBag();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bag_eligible_error, "method 'viewBag'");
    view7f0a052b = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewBag();
      }
    });

    // Strings are read from the source view's context at bind time, so they reflect the
    // configuration that was active when the layout was bound.
    Resources res = source.getContext().getResources();
    target.deliveryAddress = res.getString(R.string.delivery_address);
    target.strDeliveryCommentHint = res.getString(R.string.delivery_comment_hint);
  }

  @Override
  public void unbind() {
    CheckoutDeliveryFragment target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout's views, so any later
    // access gets null instead of a detached view.
    target.locationTitle = null;
    target.locationAddress = null;
    target.locationProgress = null;
    target.deliveryHeader = null;
    target.addDeliveryAddressContainer = null;
    target.addDeliveryAddress = null;
    target.addDeliveryDividerBottom = null;
    target.deliveryInstructions = null;
    target.deliveryPaymentContainer = null;
    target.txtDeliveryEstimate = null;
    target.refreshEstimate = null;
    target.estimatedArrivalTopDivider = null;
    target.estimatedArrivalBottomDivider = null;
    target.estimateProgress = null;
    target.minAmountError = null;
    target.minAmountTitle = null;
    target.minOrderTotal = null;
    target.orderNotEligibleError = null;
    target.tipAmountRecycler = null;
    target.tipAmountHeader = null;
    target.bagFee = null;
    target.localFee = null;
    target.deliveryTotal = null;
    target.grandTotal = null;
    target.deliveryTax = null;
    target.deliveryDiscountContainer = null;
    target.deliveryRewardName = null;
    target.deliveryRewardDiscount = null;
    target.checkoutTaxContainer = null;
    target.taxAndFeeContainer = null;
    target.deliveryFeeView = null;

    // Passing null detaches the click listener from each kept view, and nulling the field releases
    // the view. The order among the six views does not matter.
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0056, null);
    view7f0a0056 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a03dc, null);
    view7f0a03dc = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a029d, null);
    view7f0a029d = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0186, null);
    view7f0a0186 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a052a, null);
    view7f0a052a = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a052b, null);
    view7f0a052b = null;

    // The base binding is cleared last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}

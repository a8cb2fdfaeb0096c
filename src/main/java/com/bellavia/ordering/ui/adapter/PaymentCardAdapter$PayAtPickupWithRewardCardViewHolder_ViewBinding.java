/*
 * Finds the price label in a pay-at-pickup-with-reward row and stores it in the holder's
 * payAtPickUpPrice field. unbind clears that field and throws if called a second time. No click
 * handlers are attached.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

/**
 * View binding for PaymentCardAdapter.PayAtPickupWithRewardCardViewHolder.
 *
 */
public class PaymentCardAdapter$PayAtPickupWithRewardCardViewHolder_ViewBinding implements Unbinder {
  private PaymentCardAdapter.PayAtPickupWithRewardCardViewHolder target;

  public PaymentCardAdapter$PayAtPickupWithRewardCardViewHolder_ViewBinding(PaymentCardAdapter.PayAtPickupWithRewardCardViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if the layout lacks this id or the view is not a TextView.
    target.payAtPickUpPrice = Utils.findRequiredViewAsType(source, R.id.pay_at_pickup_price, "field 'payAtPickUpPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentCardAdapter.PayAtPickupWithRewardCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payAtPickUpPrice = null;
  }
}

/*
 * Extends the base card binding for a CheckoutGiftCardViewHolder. After the base constructor fills
 * the shared views, it binds the balance and unavailable-balance labels and sends clicks on
 * removeCard to removeGiftCard. Its unbind clears its own fields and listener before calling the
 * base unbind, so both levels release their state.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

/**
 * View binding for PaymentCardAdapter.CheckoutGiftCardViewHolder.
 *
 */
public class PaymentCardAdapter$CheckoutGiftCardViewHolder_ViewBinding extends
    PaymentCardAdapter$BaseCardViewHolder_ViewBinding {
  /**
   * A second reference to the same holder, typed as the subclass; the base binding keeps and
   * clears its own.
   */
  private PaymentCardAdapter.CheckoutGiftCardViewHolder target;

  private View view7f0a03dd;

  public PaymentCardAdapter$CheckoutGiftCardViewHolder_ViewBinding(PaymentCardAdapter.CheckoutGiftCardViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.balanceUnavailable = Utils.findRequiredViewAsType(source, R.id.balanceUnavailable, "field 'balanceUnavailable'", TextView.class);
    target.walletBalance = Utils.findRequiredViewAsType(source, R.id.walletBalance, "field 'walletBalance'", TextView.class);
    // removeCard is already stored as a field by the base binding, so here only its click is taken
    // and the description names just the method.
    view = Utils.findRequiredView(source, R.id.removeCard, "method 'removeGiftCard'");
    view7f0a03dd = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeGiftCard();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentCardAdapter.CheckoutGiftCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceUnavailable = null;
    target.walletBalance = null;

    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a03dd, null);
    view7f0a03dd = null;

    // The base unbind runs last and clears the shared card fields.
    super.unbind();
  }
}

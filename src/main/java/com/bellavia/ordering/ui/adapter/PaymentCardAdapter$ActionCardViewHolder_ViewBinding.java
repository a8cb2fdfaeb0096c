/*
 * Wires the three option buttons of an ActionCardViewHolder to its fields and click methods, and
 * later takes that wiring apart. The constructor finds each view in source by id and casts it into
 * the holder's TextView field. It also keeps the view in a field of its own and installs a
 * debouncing click listener that calls the matching holder method. unbind may run only once: it
 * clears the holder fields, then detaches each listener through the same InstrumentationCallbacks
 * call, passing null.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

/**
 * View binding for PaymentCardAdapter.ActionCardViewHolder.
 *
 */
public class PaymentCardAdapter$ActionCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind finds null and throws.
   */
  private PaymentCardAdapter.ActionCardViewHolder target;

  /**
   * These views are kept only so unbind can still reach them to detach their listeners after the
   * holder fields are cleared.
   */
  private View view7f0a00fe;

  private View view7f0a00ff;

  private View view7f0a0100;

  public PaymentCardAdapter$ActionCardViewHolder_ViewBinding(PaymentCardAdapter.ActionCardViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not under source. A layout without
    // the button therefore breaks at bind time, not at click time.
    view = Utils.findRequiredView(source, R.id.checkout_action_credit_card, "field 'actionCreditCard' and method 'addCreditCard'");
    target.actionCreditCard = Utils.castView(view, R.id.checkout_action_credit_card, "field 'actionCreditCard'", TextView.class);
    view7f0a00fe = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click is
    // handled, so a quick double tap starts one add flow.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCreditCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_action_gift_card, "field 'actionGiftCard' and method 'addGiftCard'");
    target.actionGiftCard = Utils.castView(view, R.id.checkout_action_gift_card, "field 'actionGiftCard'", TextView.class);
    view7f0a00ff = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGiftCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_action_one_time_payment, "field 'actionOneTimeCard' and method 'addOneTimePayment'");
    target.actionOneTimeCard = Utils.castView(view, R.id.checkout_action_one_time_payment, "field 'actionOneTimeCard'", TextView.class);
    view7f0a0100 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOneTimePayment();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentCardAdapter.ActionCardViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind fail here
    // rather than touch cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionCreditCard = null;
    target.actionGiftCard = null;
    target.actionOneTimeCard = null;

    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a00fe, null);
    view7f0a00fe = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a00ff, null);
    view7f0a00ff = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a0100, null);
    view7f0a0100 = null;
  }
}

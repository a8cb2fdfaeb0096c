/*
 * Binds BaseCheckoutFragment's view fields to ids in the given root view through ButterKnife,
 * wires two click handlers, and undoes both in unbind. Each lookup is required and throws if its
 * id is absent, so every layout used with this fragment must contain all sixteen views. The two
 * clickable views are also kept in this class's own fields, because unbind nulls the fragment's
 * fields first and still needs those views to remove their listeners.
 */
package com.bellavia.ordering.ui.feature.checkout.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.HoldToSubmitView;
import com.bellavia.ordering.ui.view.checkout.CheckoutGuestDetailsView;

public class BaseCheckoutFragment_ViewBinding implements Unbinder {
  private BaseCheckoutFragment target;

  /**
   * Held so that unbind can detach the payWithGooglePaySelected listener after the fragment's
   * field has been nulled.
   */
  private View paymentSubmitGooglePayView;

  private View paymentSubmitGooglePayInterceptorView;

  public BaseCheckoutFragment_ViewBinding(final BaseCheckoutFragment target, View source) {
    this.target = target;

    // Reused for both clickable views; it only carries each view from its lookup to the field and
    // the listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Looked up as a plain View with no type check, unlike the typed lookups around it.
    target.walletLoadingIndicator = Utils.findRequiredView(source, R.id.checkout_wallet_loading_indicator, "field 'walletLoadingIndicator'");
    target.paymentCardRecycler = Utils.findRequiredViewAsType(source, R.id.checkout_payment_card_list, "field 'paymentCardRecycler'", RecyclerView.class);
    target.checkoutPaymentTitle = Utils.findRequiredViewAsType(source, R.id.checkout_payment_title, "field 'checkoutPaymentTitle'", TextView.class);
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.checkout_payment_amount, "field 'paymentAmount'", TextView.class);
    target.paymentCardInfo = Utils.findRequiredViewAsType(source, R.id.checkout_payment_card_info, "field 'paymentCardInfo'", TextView.class);
    target.paymentCardWarning = Utils.findRequiredViewAsType(source, R.id.checkout_payment_warning, "field 'paymentCardWarning'", TextView.class);
    target.paymentCardWarningMsg = Utils.findRequiredViewAsType(source, R.id.checkout_payment_warning_message, "field 'paymentCardWarningMsg'", TextView.class);
    target.paymentCardWarningPrice = Utils.findRequiredViewAsType(source, R.id.checkout_payment_warning_price, "field 'paymentCardWarningPrice'", TextView.class);
    target.detailsContainer = Utils.findRequiredView(source, R.id.checkout_details_container, "field 'detailsContainer'");
    target.checkoutPaymentInfoContainer = Utils.findRequiredViewAsType(source, R.id.checkout_payment_info_container, "field 'checkoutPaymentInfoContainer'", LinearLayout.class);
    target.paymentActionContainer = Utils.findRequiredView(source, R.id.checkout_submit_container, "field 'paymentActionContainer'");
    target.paymentSubmitWallet = Utils.findRequiredViewAsType(source, R.id.checkout_submit, "field 'paymentSubmitWallet'", HoldToSubmitView.class);
    // The description names both the field and the handler method, so an error for a missing id
    // points at both.
    view = Utils.findRequiredView(source, R.id.checkout_submit_google_pay, "field 'paymentSubmitGooglePay' and method 'payWithGooglePaySelected'");
    target.paymentSubmitGooglePay = view;
    paymentSubmitGooglePayView = view;
    // The listener goes through InstrumentationCallbacks instead of setOnClickListener;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables on the next
    // main-thread message, so a fast double tap calls payWithGooglePaySelected once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payWithGooglePaySelected();
      }
    });
    // The interceptor view gets its own handler, onGooglePayInterceptorClick, separate from the
    // pay button's handler.
    view = Utils.findRequiredView(source, R.id.checkout_submit_google_pay_interceptor, "field 'paymentSubmitGooglePayInterceptor' and method 'onGooglePayInterceptorClick'");
    target.paymentSubmitGooglePayInterceptor = view;
    paymentSubmitGooglePayInterceptorView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePayInterceptorClick();
      }
    });
    target.guestDetailsView = Utils.findRequiredViewAsType(source, R.id.guest_view, "field 'guestDetailsView'", CheckoutGuestDetailsView.class);
  }

  @Override
  public void unbind() {
    BaseCheckoutFragment target = this.target;
    // The first unbind clears target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.walletLoadingIndicator = null;
    target.paymentCardRecycler = null;
    target.checkoutPaymentTitle = null;
    target.paymentAmount = null;
    target.paymentCardInfo = null;
    target.paymentCardWarning = null;
    target.paymentCardWarningMsg = null;
    target.paymentCardWarningPrice = null;
    target.detailsContainer = null;
    target.checkoutPaymentInfoContainer = null;
    target.paymentActionContainer = null;
    target.paymentSubmitWallet = null;
    target.paymentSubmitGooglePay = null;
    target.paymentSubmitGooglePayInterceptor = null;
    target.guestDetailsView = null;

    // Setting null removes each listener, so the released views no longer call back into the
    // fragment.
    InstrumentationCallbacks.setOnClickListenerCalled(paymentSubmitGooglePayView, null);
    paymentSubmitGooglePayView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(paymentSubmitGooglePayInterceptorView, null);
    paymentSubmitGooglePayInterceptorView = null;
  }
}

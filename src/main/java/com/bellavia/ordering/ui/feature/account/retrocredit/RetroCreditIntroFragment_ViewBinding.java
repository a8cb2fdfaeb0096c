/*
 * Binds RetroCreditIntroFragment: it assigns the footer view, wires btn_start clicks to
 * startRetroCredit and resolves the two string fields from the source view's resources. unbind
 * reverses the view and listener parts and throws if called twice.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.LinkTextView;

public class RetroCreditIntroFragment_ViewBinding implements Unbinder {
  private RetroCreditIntroFragment target;

  private View view7f080064;

  public RetroCreditIntroFragment_ViewBinding(final RetroCreditIntroFragment target, View source) {
    this.target = target;

    View view;
    target.introFooter = Utils.findRequiredViewAsType(source, R.id.intro_footer, "field 'introFooter'", LinkTextView.class);
    // btn_start has no field on the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'startRetroCredit'");
    view7f080064 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRetroCredit();
      }
    });
    // Strings are resolved through the source view's context and its resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTermsAndConditions = res.getString(R.string.signup_terms);
    target.strContactCustomerService = res.getString(R.string.contact_customer_service);
  }

  @Override
  public void unbind() {
    RetroCreditIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view field is cleared; the two string fields stay set on the fragment after unbind.
    target.introFooter = null;

    InstrumentationCallbacks.setOnClickListenerCalled(view7f080064, null);
    view7f080064 = null;
  }
}

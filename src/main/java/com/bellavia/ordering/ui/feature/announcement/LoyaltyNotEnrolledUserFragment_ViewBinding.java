/*
 * Binds a LoyaltyNotEnrolledUserFragment to its inflated view. The constructor fills the
 * fragment's view fields and routes the join now and how it works clicks through debouncing
 * listeners to the fragment's handlers. It also resolves the two footer label strings from the
 * view's resources. unbind clears the view fields and click listeners but leaves the strings in
 * place.
 */
package com.bellavia.ordering.ui.feature.announcement;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.LinkTextView;

public class LoyaltyNotEnrolledUserFragment_ViewBinding implements Unbinder {

  private LoyaltyNotEnrolledUserFragment target;

  private View joinNowView;

  private View howItWorksView;

  public LoyaltyNotEnrolledUserFragment_ViewBinding(final LoyaltyNotEnrolledUserFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the source view, so the layout must
    // contain all four ids.
    target.burritoIcon = Utils.findRequiredViewAsType(source, R.id.burrito_icon, "field 'burritoIcon'", ImageView.class);
    // One lookup serves both the joinNow field and its click listener. castView then checks that
    // the view really is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.join_now, "field 'joinNow' and method 'onJoinNowClicked'");
    target.joinNow = Utils.castView(view, R.id.join_now, "field 'joinNow'", TextView.class);
    InstrumentationCallbacks.setOnClickListenerCalled(joinNowView = view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinNowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.how_it_works, "field 'howItWorks' and method 'onHowItWorksClicked'");
    target.howItWorks = Utils.castView(view, R.id.how_it_works, "field 'howItWorks'", TextView.class);
    InstrumentationCallbacks.setOnClickListenerCalled(howItWorksView = view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHowItWorksClicked();
      }
    });
    target.loyaltySignupFooter = Utils.findRequiredViewAsType(source, R.id.loyalty_signup_footer, "field 'loyaltySignupFooter'", LinkTextView.class);
    // The strings come from the resources of the source view's context, so they follow that
    // context's configuration, such as its locale.
    Resources res = source.getContext().getResources();
    target.strPrivacyPolicy = res.getString(R.string.privacy_policy);
    target.strTermsAndConditions = res.getString(R.string.terms_and_conditions);
  }

  @Override
  public void unbind() {
    LoyaltyNotEnrolledUserFragment target = this.target;
    // Bindings can be cleared only once; a repeated call fails fast because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.burritoIcon = null;
    target.joinNow = null;
    target.howItWorks = null;
    target.loyaltySignupFooter = null;

    // The views stay in the layout after unbind, so their listeners are removed as well; otherwise
    // a click would still reach the fragment through the captured target.
    InstrumentationCallbacks.setOnClickListenerCalled(joinNowView, null);
    joinNowView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(howItWorksView, null);
    howItWorksView = null;
  }
}

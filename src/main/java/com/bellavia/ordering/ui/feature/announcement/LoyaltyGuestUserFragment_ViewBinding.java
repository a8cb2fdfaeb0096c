/*
 * Binds a LoyaltyGuestUserFragment to its inflated view. The constructor looks up the icon and the
 * two clickable views, and routes each click through a debouncing listener to the fragment's
 * handler. unbind clears those fields and listeners so the view and the fragment stop holding each
 * other. The constructor runs once per binding, and unbind may be called only once after it.
 */
package com.bellavia.ordering.ui.feature.announcement;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class LoyaltyGuestUserFragment_ViewBinding implements Unbinder {

  private LoyaltyGuestUserFragment target;

  private View signupView;

  private View howItWorksView;

  public LoyaltyGuestUserFragment_ViewBinding(final LoyaltyGuestUserFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView lookups throw if an id is missing from the source view, so the layout
    // must contain every id used here.
    target.burritoIcon = Utils.findRequiredViewAsType(source, R.id.burrito_icon, "field 'burritoIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.signup, "method 'onSignUpClicked'");
    InstrumentationCallbacks.setOnClickListenerCalled(signupView = view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.how_it_works, "method 'onHowItWorksClicked'");
    InstrumentationCallbacks.setOnClickListenerCalled(howItWorksView = view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHowItWorksClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoyaltyGuestUserFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.burritoIcon = null;

    // The views stay in the layout after unbind, so their listeners are removed too; otherwise a
    // click would still call into the fragment.
    InstrumentationCallbacks.setOnClickListenerCalled(signupView, null);
    signupView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(howItWorksView, null);
    howItWorksView = null;
  }
}

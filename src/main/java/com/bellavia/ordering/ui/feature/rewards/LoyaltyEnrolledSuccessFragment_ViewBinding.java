/*
 * Wires two clickable views in a LoyaltyEnrolledSuccessFragment's layout to its
 * howRewardsWorksClicked and getPointsClicked methods, and keeps those views so unbind can detach
 * the listeners later. The constructor does every lookup at once and unbind reverses it, which may
 * happen only once per binding.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class LoyaltyEnrolledSuccessFragment_ViewBinding implements Unbinder {
  private LoyaltyEnrolledSuccessFragment target;

  /**
   * Held only so unbind can clear the listener on the same view it was attached to.
   */
  private View howRewardsWorksView;

  private View getPointsView;

  public LoyaltyEnrolledSuccessFragment_ViewBinding(final LoyaltyEnrolledSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails when the
    // fragment is bound rather than when it is clicked; the debouncing listener drops rapid repeat
    // clicks.
    InstrumentationCallbacks.setOnClickListenerCalled(view = Utils.findRequiredView(source, R.id.how_rewards_works, "method 'howRewardsWorksClicked'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.howRewardsWorksClicked();
      }
    });
    howRewardsWorksView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view = Utils.findRequiredView(source, R.id.get_points, "method 'getPointsClicked'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getPointsClicked();
      }
    });
    getPointsView = view;
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Passing null for the view detaches the click listener, so the view no longer references the
    // fragment through the anonymous listener.
    InstrumentationCallbacks.setOnClickListenerCalled(howRewardsWorksView, null);
    howRewardsWorksView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(getPointsView, null);
    getPointsView = null;
  }
}

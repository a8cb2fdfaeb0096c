/*
 * Finds the rewards screen's toolbar, containers, recycler view and loading indicator in the
 * fragment's view, stores them in its fields, and wires the add-reward button to addReward. Every
 * lookup happens in the constructor. unbind nulls the fields and detaches the click listener, and
 * it may run only once.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class RewardsFragment_ViewBinding implements Unbinder {
  private RewardsFragment target;

  private View addRewardView;

  public RewardsFragment_ViewBinding(final RewardsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type,
    // so a layout mismatch fails as soon as the view is bound.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyStateContainer = Utils.findRequiredViewAsType(source, R.id.empty_rewards_container, "field 'emptyStateContainer'", LinearLayout.class);
    target.apiErrorContainer = Utils.findRequiredViewAsType(source, R.id.err_container, "field 'apiErrorContainer'", LinearLayout.class);
    target.rewardsContainer = Utils.findRequiredViewAsType(source, R.id.recycler_view_container, "field 'rewardsContainer'", LinearLayout.class);
    target.rewardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rewards_recycler_view, "field 'rewardsRecyclerView'", RecyclerView.class);
    // Uses plain findRequiredView because the field is typed View, so no type check is needed.
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingIndicator'");
    View view;
    // The clicked view is kept only so unbind can detach its listener; the debouncing listener
    // drops rapid repeat clicks.
    InstrumentationCallbacks.setOnClickListenerCalled(view = Utils.findRequiredView(source, R.id.add_reward, "method 'addReward'"), new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addReward();
      }
    });
    addRewardView = view;
  }

  @Override
  public void unbind() {
    RewardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call throws.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.emptyStateContainer = null;
    target.apiErrorContainer = null;
    target.rewardsContainer = null;
    target.rewardsRecyclerView = null;
    target.loadingIndicator = null;

    InstrumentationCallbacks.setOnClickListenerCalled(addRewardView, null);
    addRewardView = null;
  }
}

/*
 * Binds a RewardsInfoActivity's toolbar and toolbar title TextView to views found by id, following
 * ButterKnife's Unbinder contract, and clears both fields again on unbind.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class RewardsInfoActivity_ViewBinding implements Unbinder {
  private RewardsInfoActivity target;

  /**
   * Searches from the window's decor view, so both ids may sit anywhere in the activity's view
   * tree.
   */
  public RewardsInfoActivity_ViewBinding(RewardsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardsInfoActivity_ViewBinding(RewardsInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsInfoActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws here instead of clearing the
    // fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}

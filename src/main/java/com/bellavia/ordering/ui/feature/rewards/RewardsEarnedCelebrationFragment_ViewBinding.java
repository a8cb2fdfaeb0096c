/*
 * Looks up the count and date TextViews in the inflated dialog layout, stores them in the
 * fragment's fields, and clears those fields again on unbind, which may run only once.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class RewardsEarnedCelebrationFragment_ViewBinding implements Unbinder {
  private RewardsEarnedCelebrationFragment target;

  public RewardsEarnedCelebrationFragment_ViewBinding(RewardsEarnedCelebrationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not a
    // TextView.
    target.countView = Utils.findRequiredViewAsType(source, R.id.reward_count, "field 'countView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared first, which makes a second unbind throw.
    RewardsEarnedCelebrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countView = null;
    target.dateView = null;
  }
}

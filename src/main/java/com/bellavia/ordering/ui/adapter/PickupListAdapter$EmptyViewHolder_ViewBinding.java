/*
 * Connects a PickupListAdapter EmptyViewHolder to the empty_message TextView in its item view and
 * later releases it. The constructor fills the field, and unbind clears it. target is nulled
 * first, so a second unbind throws instead of running twice.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class PickupListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private PickupListAdapter.EmptyViewHolder target;

  public PickupListAdapter$EmptyViewHolder_ViewBinding(
      PickupListAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PickupListAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyMessage = null;
  }
}

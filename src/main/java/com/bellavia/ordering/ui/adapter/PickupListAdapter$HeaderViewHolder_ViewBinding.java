/*
 * Points a HeaderViewHolder's header field at the title TextView inside the given view and clears
 * it again in unbind. The lookup is required, so a view without that id makes construction fail.
 * Each binding may be unbound only once.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PickupListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PickupListAdapter.HeaderViewHolder target;

  public PickupListAdapter$HeaderViewHolder_ViewBinding(
      PickupListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.title, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    PickupListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}

/*
 * Binds a HeaderViewHolder's single header field to the view with id title inside the row, and
 * clears that field on unbind, which throws if it is called a second time.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseOrderHistoryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BaseOrderHistoryAdapter.HeaderViewHolder target;

  @UiThread
  public BaseOrderHistoryAdapter$HeaderViewHolder_ViewBinding(BaseOrderHistoryAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The id comes from the R class imported in this file; the lookup throws if the view is
    // missing or is not a TextView.
    target.header = Utils.findRequiredViewAsType(source, R.id.title, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderHistoryAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}

/*
 * Fills the footer TextView of a FooterViewHolder from the row's view on construction and clears
 * it again on unbind; unbind is allowed only once.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class BaseOrderHistoryAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private BaseOrderHistoryAdapter.FooterViewHolder target;

  @UiThread
  public BaseOrderHistoryAdapter$FooterViewHolder_ViewBinding(BaseOrderHistoryAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks order_history_footer or that view is not a TextView.
    target.footer = Utils.findRequiredViewAsType(source, R.id.order_history_footer, "field 'footer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderHistoryAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the check above.
    this.target = null;

    target.footer = null;
  }
}

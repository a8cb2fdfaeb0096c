/*
 * Binds the reorder-unavailable row: the superclass constructor fills the shared favourite fields,
 * this one adds the title TextView, and unbind clears the title before handing off to the
 * superclass.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class BaseOrderHistoryAdapter$OrderUnavailableHolder_ViewBinding extends BaseOrderHistoryAdapter$OrderBaseViewholder_ViewBinding {
  private BaseOrderHistoryAdapter.OrderUnavailableHolder target;

  @UiThread
  public BaseOrderHistoryAdapter$OrderUnavailableHolder_ViewBinding(BaseOrderHistoryAdapter.OrderUnavailableHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws when cant_reorder_title is missing or is not a TextView.
    target.cantReorderTitleTextView = Utils.findRequiredViewAsType(source, R.id.cant_reorder_title, "field 'cantReorderTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderHistoryAdapter.OrderUnavailableHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cantReorderTitleTextView = null;

    // Must stay last, because the superclass clears the shared fields and its own target only
    // after this class has checked and cleared its copy.
    super.unbind();
  }
}

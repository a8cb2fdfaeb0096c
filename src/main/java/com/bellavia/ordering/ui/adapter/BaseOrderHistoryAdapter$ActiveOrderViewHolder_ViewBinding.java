/*
 * Connects an ActiveOrderViewHolder to the views inside its row. The constructor looks up eight
 * child views of the source view by id and stores each one in the matching holder field. unbind
 * later sets all eight fields back to null. The constructor must run before the holder uses its
 * fields, and unbind may run only once per instance.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class BaseOrderHistoryAdapter$ActiveOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private BaseOrderHistoryAdapter.ActiveOrderViewHolder target;

  @UiThread
  public BaseOrderHistoryAdapter$ActiveOrderViewHolder_ViewBinding(BaseOrderHistoryAdapter.ActiveOrderViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the inflated layout or the view has a
    // different type, so a layout change fails at bind time and not later.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.fulfillmentType = Utils.findRequiredViewAsType(source, R.id.fulfillmentType, "field 'fulfillmentType'", TextView.class);
    target.fulfillmentIcon = Utils.findRequiredViewAsType(source, R.id.fulfillmentIcon, "field 'fulfillmentIcon'", ImageView.class);
    target.addressContainer = Utils.findRequiredView(source, R.id.addressContainer, "field 'addressContainer'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.addressLineOne = Utils.findRequiredViewAsType(source, R.id.addressLineOne, "field 'addressLineOne'", TextView.class);
    target.addressLineTwo = Utils.findRequiredViewAsType(source, R.id.addressLineTwo, "field 'addressLineTwo'", TextView.class);
    target.orderDetails = Utils.findRequiredView(source, R.id.orderDetails, "field 'orderDetails'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderHistoryAdapter.ActiveOrderViewHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.fulfillmentType = null;
    target.fulfillmentIcon = null;
    target.addressContainer = null;
    target.name = null;
    target.addressLineOne = null;
    target.addressLineTwo = null;
    target.orderDetails = null;
  }
}

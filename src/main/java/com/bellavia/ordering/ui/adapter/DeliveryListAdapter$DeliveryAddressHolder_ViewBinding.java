/*
 * Binds the five views of a delivery address row into the holder's fields by resource id, and
 * clears those fields again on unbind. The constructor needs the row's root view as its source.
 * Only one unbind is allowed: it drops the target, so a second call throws.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class DeliveryListAdapter$DeliveryAddressHolder_ViewBinding implements Unbinder {
  private DeliveryListAdapter.DeliveryAddressHolder target;

  public DeliveryListAdapter$DeliveryAddressHolder_ViewBinding(
      DeliveryListAdapter.DeliveryAddressHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout, and
    // the typed lookups also check the view's class.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.deliveryAddressName = Utils.findRequiredViewAsType(source, R.id.delivery_address_name, "field 'deliveryAddressName'", TextView.class);
    target.addressLineOne = Utils.findRequiredViewAsType(source, R.id.address_line_one, "field 'addressLineOne'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_delivery, "field 'edit'", Button.class);
    target.selectedDelivery = Utils.findRequiredViewAsType(source, R.id.selection, "field 'selectedDelivery'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DeliveryListAdapter.DeliveryAddressHolder target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails immediately instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references its views after unbinding.
    target.parent = null;
    target.deliveryAddressName = null;
    target.addressLineOne = null;
    target.edit = null;
    target.selectedDelivery = null;
  }
}

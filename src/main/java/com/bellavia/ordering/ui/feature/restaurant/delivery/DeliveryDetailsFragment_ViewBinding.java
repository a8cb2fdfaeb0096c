/*
 * Binds DeliveryDetailsFragment's view fields and click handlers to views in its layout, and
 * releases them on unbind. The constructor runs the base binding first, then looks up each
 * required id, failing when a view is missing or of the wrong type. It registers debounced click
 * listeners for the select and edit views through InstrumentationCallbacks. Both clickable views
 * are kept in fields so unbind can detach their listeners, and unbind may succeed only once.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsFragment_ViewBinding;

public class DeliveryDetailsFragment_ViewBinding extends BaseSearchDetailsFragment_ViewBinding {
  private DeliveryDetailsFragment target;

  private View selectDeliveryAddressClickView;

  private View editDeliveryClickView;

  public DeliveryDetailsFragment_ViewBinding(final DeliveryDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for both clickable ids, since each View must be kept for its listener as
    // well as for any field cast.
    View view;
    target.addressNameView = Utils.findRequiredViewAsType(source, R.id.delivery_address_name, "field 'addressNameView'", TextView.class);
    target.addressLineOneView = Utils.findRequiredViewAsType(source, R.id.address_line_one, "field 'addressLineOneView'", TextView.class);
    target.addressLineTwoView = Utils.findRequiredViewAsType(source, R.id.address_line_two, "field 'addressLineTwoView'", TextView.class);
    target.instructionContainer = Utils.findRequiredView(source, R.id.delivery_instruction_container, "field 'instructionContainer'");
    target.instructionMessageView = Utils.findRequiredViewAsType(source, R.id.delivery_instruction_message, "field 'instructionMessageView'", TextView.class);
    // The select view is looked up once as a plain View for its listener, then cast to Button for
    // the field; the description string names both the field and the method so a failure message
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.select_delivery_address, "field 'selectDeliveryAddressView' and method 'selectDeliveryAddressClicked'");
    target.selectDeliveryAddressView = Utils.castView(view, R.id.select_delivery_address, "field 'selectDeliveryAddressView'", Button.class);
    selectDeliveryAddressClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after
    // handling one, so a quick double tap runs selectDeliveryAddressClicked once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.selectDeliveryAddressClicked();
      }
    });
    target.selectRestaurantProgressBar = Utils.findRequiredViewAsType(source, R.id.select_delivery_address_progress, "field 'selectRestaurantProgressBar'", ProgressBar.class);
    target.notDeliveringView = Utils.findRequiredView(source, R.id.not_delivering, "field 'notDeliveringView'");
    // The edit view is needed only for its click handler, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.edit_delivery, "method 'onEditDeliveryClicked'");
    editDeliveryClickView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onEditDeliveryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryDetailsFragment target = this.target;
    // target also serves as the bound flag: it is cleared first, so a repeated unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressNameView = null;
    target.addressLineOneView = null;
    target.addressLineTwoView = null;
    target.instructionContainer = null;
    target.instructionMessageView = null;
    target.selectDeliveryAddressView = null;
    target.selectRestaurantProgressBar = null;
    target.notDeliveringView = null;

    // Passing null removes the click listener from the kept view before the reference is dropped.
    InstrumentationCallbacks.setOnClickListenerCalled(selectDeliveryAddressClickView,null);
    selectDeliveryAddressClickView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(editDeliveryClickView,null);
    editDeliveryClickView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}

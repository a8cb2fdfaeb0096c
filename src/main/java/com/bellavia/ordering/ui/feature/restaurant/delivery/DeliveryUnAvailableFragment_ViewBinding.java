/*
 * Binds DeliveryUnAvailableFragment to its inflated layout on top of the shared bindings from
 * BaseSearchDetailsFragment_ViewBinding. Two address TextViews are looked up and assigned into the
 * fragment. The try-another-search view gets a debounced click listener that calls
 * onTryAnotherSearchClicked. unbind reverses this, clearing the fields and that listener before
 * delegating to the parent, so both layers release their views.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsFragment_ViewBinding;

public class DeliveryUnAvailableFragment_ViewBinding extends BaseSearchDetailsFragment_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call hits the "already cleared" check and throws.
   */
  private DeliveryUnAvailableFragment target;

  private View tryAnotherSearchView;

  public DeliveryUnAvailableFragment_ViewBinding(final DeliveryUnAvailableFragment target,
      View source) {
    // The parent binds its shared fields first; a required view missing from the layout, here or
    // there, makes the lookup throw and names the field.
    super(target, source);

    this.target = target;

    target.addressLineOne = Utils.findRequiredViewAsType(source, R.id.address_line_one, "field 'addressLineOne'", TextView.class);
    target.addressLineTwo = Utils.findRequiredViewAsType(source, R.id.address_line_two, "field 'addressLineTwo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.try_another_search, "method 'onTryAnotherSearchClicked'");
    // Kept so unbind can remove the listener from the same view it was set on.
    tryAnotherSearchView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAnotherSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryUnAvailableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressLineOne = null;
    target.addressLineTwo = null;

    InstrumentationCallbacks.setOnClickListenerCalled(tryAnotherSearchView, null);
    tryAnotherSearchView = null;

    // The parent's unbind runs last, after this layer's own fields and listener are cleared.
    super.unbind();
  }
}

/*
 * Binds the fields of OrderDisplayHolder, the reorderable order row. The superclass constructor
 * fills the shared favourite fields, then this one adds the selection checkbox, both nested
 * RecyclerViews, the upsell divider and the expand caret. unbind clears these five fields and then
 * delegates to the superclass, which clears the rest.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class BaseOrderHistoryAdapter$OrderDisplayHolder_ViewBinding extends BaseOrderHistoryAdapter$OrderBaseViewholder_ViewBinding {
  /**
   * Kept apart from the superclass's target, with the narrower type, so the subclass-only fields
   * can be assigned; each class nulls only its own copy.
   */
  private BaseOrderHistoryAdapter.OrderDisplayHolder target;

  @UiThread
  public BaseOrderHistoryAdapter$OrderDisplayHolder_ViewBinding(BaseOrderHistoryAdapter.OrderDisplayHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mealCheckBox = Utils.findRequiredViewAsType(source, R.id.order_checkbox, "field 'mealCheckBox'", CheckBox.class);
    target.itineraryRecyclerView = Utils.findRequiredViewAsType(source, R.id.itinerary_recycler_view, "field 'itineraryRecyclerView'", RecyclerView.class);
    target.upsellDivider = Utils.findRequiredView(source, R.id.upsell_divider, "field 'upsellDivider'");
    target.upsellRecyclerView = Utils.findRequiredViewAsType(source, R.id.upsell_recycler_view, "field 'upsellRecyclerView'", RecyclerView.class);
    target.expandCaret = Utils.findRequiredViewAsType(source, R.id.expand_caret, "field 'expandCaret'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderHistoryAdapter.OrderDisplayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealCheckBox = null;
    target.itineraryRecyclerView = null;
    target.upsellDivider = null;
    target.upsellRecyclerView = null;
    target.expandCaret = null;

    // Runs after this class's own check, so the superclass target is still set and its check
    // passes on the first unbind.
    super.unbind();
  }
}

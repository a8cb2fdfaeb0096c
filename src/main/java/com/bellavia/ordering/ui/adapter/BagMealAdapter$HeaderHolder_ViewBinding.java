/*
 * Binds the meal-name header views of BagMealAdapter.HeaderHolder and routes taps on the name to
 * its updateMealName handler, and unbind undoes each step.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class BagMealAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private BagMealAdapter.HeaderHolder target;

  private View view2131362527;

  public BagMealAdapter$HeaderHolder_ViewBinding(final BagMealAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the view, so a renamed id
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.meal_name, "field 'header' and method 'updateMealName'");
    target.header = Utils.castView(view, R.id.meal_name, "field 'header'", TextView.class);
    // Kept so unbind can clear the listener on the same view.
    view2131362527 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateMealName();
      }
    });
    target.headerPrefix = Utils.findRequiredViewAsType(source, R.id.meal_name_prefix, "field 'headerPrefix'", TextView.class);
  }

  @Override
  public void unbind() {
    BagMealAdapter.HeaderHolder target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.headerPrefix = null;

    InstrumentationCallbacks.setOnClickListenerCalled(view2131362527, null);
    view2131362527 = null;
  }
}

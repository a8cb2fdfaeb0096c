/*
 * Binds RetroCreditDateFragment's view fields to its layout and routes clicks on the cross view to
 * crossClicked. The constructor looks up each required view by id and assigns it straight into the
 * fragment's package-private fields. unbind nulls them and detaches the click listener, and may be
 * called only once.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.CustomRetroCreditDateEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RetroCreditDateFragment_ViewBinding implements Unbinder {
  private RetroCreditDateFragment target;

  /**
   * Kept so unbind can remove the click listener from the cross view later.
   */
  private View view7f080062;

  public RetroCreditDateFragment_ViewBinding(final RetroCreditDateFragment target, View source) {
    this.target = target;

    View view;
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.stepNumber = Utils.findRequiredViewAsType(source, R.id.step_number, "field 'stepNumber'", TextView.class);
    target.stepHeading = Utils.findRequiredViewAsType(source, R.id.step_heading, "field 'stepHeading'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", TextInputLayout.class);
    target.dateEditText = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateEditText'", CustomRetroCreditDateEditText.class);
    // The cross view is both a field and a click source, so it is looked up once and reused for
    // both; a missing id makes the lookup fail with the given description.
    view = Utils.findRequiredView(source, R.id.cross, "field 'cross' and method 'crossClicked'");
    target.cross = view;
    view7f080062 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and InstrumentationCallbacks sets the
    // listener on the view.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crossClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RetroCreditDateFragment target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.stepNumber = null;
    target.stepHeading = null;
    target.dateLayout = null;
    target.dateEditText = null;
    target.cross = null;

    InstrumentationCallbacks.setOnClickListenerCalled(view7f080062, null);
    view7f080062 = null;
  }
}

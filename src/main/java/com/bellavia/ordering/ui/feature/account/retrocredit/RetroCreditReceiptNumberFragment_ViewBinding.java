/*
 * Connects RetroCreditReceiptNumberFragment to its layout. It assigns the header, receipt field,
 * input layout and cross views, and loads the two string fields. Focus changes on the receipt
 * field go to onFocusChange, clicks on cross go to clearText, and clicks on main_layout_parent go
 * to onMainLayoutClicked. Each view with a listener is kept in its own field so unbind can detach
 * it; unbind also nulls the view fields and throws if run a second time.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.google.android.material.textfield.TextInputLayout;

public class RetroCreditReceiptNumberFragment_ViewBinding implements Unbinder {
  private RetroCreditReceiptNumberFragment target;

  private View view7f080151;

  private View view7f080062;

  private View view7f080293;

  public RetroCreditReceiptNumberFragment_ViewBinding(final RetroCreditReceiptNumberFragment target,
      View source) {
    this.target = target;

    View view;
    target.stepNumber = Utils.findRequiredViewAsType(source, R.id.step_number, "field 'stepNumber'", TextView.class);
    target.stepHeading = Utils.findRequiredViewAsType(source, R.id.step_heading, "field 'stepHeading'", TextView.class);
    // Views that are both a field and a listener target are found once, then cast; the description
    // names both so a missing id gives a clear failure.
    view = Utils.findRequiredView(source, R.id.receipt_number, "field 'editTextReceiptNumber' and method 'onFocusChange'");
    target.editTextReceiptNumber = Utils.castView(view, R.id.receipt_number, "field 'editTextReceiptNumber'", EditText.class);
    view7f080151 = view;
    // Only the boolean focus state is passed on; the View argument is dropped.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p1);
      }
    });
    target.txtLayoutReceiptNumber = Utils.findRequiredViewAsType(source, R.id.receipt_number_layout, "field 'txtLayoutReceiptNumber'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.cross, "field 'cross' and method 'clearText'");
    target.cross = Utils.castView(view, R.id.cross, "field 'cross'", ImageView.class);
    view7f080062 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    // main_layout_parent gets a click listener but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.main_layout_parent, "method 'onMainLayoutClicked'");
    view7f080293 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainLayoutClicked();
      }
    });
    // Both string fields come from the source view's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strReceiptNumber = res.getString(R.string.receipt_number);
    target.strReceiptNumberInvalid = res.getString(R.string.receipt_number_invalid);
  }

  @Override
  public void unbind() {
    RetroCreditReceiptNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated call hits the exception above.
    this.target = null;

    target.stepNumber = null;
    target.stepHeading = null;
    target.editTextReceiptNumber = null;
    target.txtLayoutReceiptNumber = null;
    target.cross = null;

    // Each listener is removed by passing null through the same InstrumentationCallbacks call that
    // set it.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view7f080151, null);
    view7f080151 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f080062, null);
    view7f080062 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f080293, null);
    view7f080293 = null;
  }
}

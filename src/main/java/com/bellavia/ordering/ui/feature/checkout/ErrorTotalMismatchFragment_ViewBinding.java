/*
 * Binds ErrorTotalMismatchFragment's correctTotal field to the error_total_mismatch_correct_total
 * TextView in the given root view, and clears it again on unbind.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class ErrorTotalMismatchFragment_ViewBinding implements Unbinder {
  private ErrorTotalMismatchFragment target;

  public ErrorTotalMismatchFragment_ViewBinding(ErrorTotalMismatchFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or is a view of another type, naming the field in the message.
    target.correctTotal = Utils.findRequiredViewAsType(source, R.id.error_total_mismatch_correct_total, "field 'correctTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorTotalMismatchFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.correctTotal = null;
  }
}

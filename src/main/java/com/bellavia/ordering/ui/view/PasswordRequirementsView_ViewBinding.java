/*
 * Binds a PasswordRequirementsView's requirement hint texts and divider views to its fields by
 * resource id, and clears them again on unbind. A binding must be created before those fields are
 * read, and unbind may run only once.
 */
package com.bellavia.ordering.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class PasswordRequirementsView_ViewBinding implements Unbinder {
  private PasswordRequirementsView target;

  /**
   * Uses the target view itself as the root to search, so the hint and divider views must be its
   * own descendants.
   */
  public PasswordRequirementsView_ViewBinding(PasswordRequirementsView target) {
    this(target, target);
  }

  public PasswordRequirementsView_ViewBinding(PasswordRequirementsView target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is missing from the
    // source hierarchy, so a layout change shows up here rather than as a later null field.
    target.passwordUppercaseHint = Utils.findRequiredViewAsType(source, R.id.password_uppercase_hint, "field 'passwordUppercaseHint'", TextView.class);
    target.passwordLowercaseHint = Utils.findRequiredViewAsType(source, R.id.password_lowercase_hint, "field 'passwordLowercaseHint'", TextView.class);
    target.passwordDigitHint = Utils.findRequiredViewAsType(source, R.id.password_digit_hint, "field 'passwordDigitHint'", TextView.class);
    target.passwordSpecialCharHint = Utils.findRequiredViewAsType(source, R.id.password_specialchar_hint, "field 'passwordSpecialCharHint'", TextView.class);
    target.passwordMinLengthHint = Utils.findRequiredViewAsType(source, R.id.password_min_length_hint, "field 'passwordMinLengthHint'", TextView.class);
    target.digitDivider = Utils.findRequiredView(source, R.id.digit_divider, "field 'digitDivider'");
    target.lowercaseDivider = Utils.findRequiredView(source, R.id.lowercase_divider, "field 'lowercaseDivider'");
    target.uppercaseDivider = Utils.findRequiredView(source, R.id.uppercase_divider, "field 'uppercaseDivider'");
    target.minLenDivider = Utils.findRequiredView(source, R.id.min_len_divider, "field 'minLenDivider'");
    target.specialCharDivider = Utils.findRequiredView(source, R.id.specialchar_divider, "field 'specialCharDivider'");
  }

  @Override
  public void unbind() {
    PasswordRequirementsView target = this.target;
    // Clearing the stored target first makes a second unbind call throw instead of quietly nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordUppercaseHint = null;
    target.passwordLowercaseHint = null;
    target.passwordDigitHint = null;
    target.passwordSpecialCharHint = null;
    target.passwordMinLengthHint = null;
    target.digitDivider = null;
    target.lowercaseDivider = null;
    target.uppercaseDivider = null;
    target.minLenDivider = null;
    target.specialCharDivider = null;
  }
}

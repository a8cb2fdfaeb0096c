/*
 * Binds the name input and its layout from the dialog view into the fragment's fields, and clears
 * them again on unbind.
 */
package com.bellavia.ordering.ui.feature.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class GetMealNameFragment_ViewBinding implements Unbinder {
  private GetMealNameFragment target;

  public GetMealNameFragment_ViewBinding(GetMealNameFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the view or the view is not of the expected type. The quoted
    // string names the field in that error message.
    target.mNameInput = Utils.findRequiredViewAsType(source, R.id.meal_builder_input_name, "field 'mNameInput'", TextInputEditText.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.meal_builder_name_layout, "field 'mNameLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    GetMealNameFragment target = this.target;
    // A second unbind throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameInput = null;
    target.mNameLayout = null;
  }
}

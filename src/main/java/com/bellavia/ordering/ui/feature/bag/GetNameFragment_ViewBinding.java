/*
 * Connects GetNameFragment's two view fields to the name and name_layout views in the inflated
 * layout, and nulls them again on unbind. Each lookup requires the view to exist with the expected
 * type and fails otherwise, quoting the field name in the message.
 */
package com.bellavia.ordering.ui.feature.bag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class GetNameFragment_ViewBinding implements Unbinder {
  private GetNameFragment target;

  @UiThread
  public GetNameFragment_ViewBinding(GetNameFragment target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextInputEditText.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetNameFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws and each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mNameLayout = null;
  }
}

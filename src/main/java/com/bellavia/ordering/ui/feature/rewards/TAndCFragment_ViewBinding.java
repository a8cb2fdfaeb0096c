/*
 * Binds a TAndCFragment's terms and conditions TextView, toolbar and toolbar title to views found
 * by id, and clears all three fields on unbind.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class TAndCFragment_ViewBinding implements Unbinder {
  private TAndCFragment target;

  /**
   * The caller passes the fragment's root view, which must contain all three ids, or the lookup
   * throws and names the field that is missing.
   */
  public TAndCFragment_ViewBinding(TAndCFragment target, View source) {
    this.target = target;

    target.termsAndConditionsView = Utils.findRequiredViewAsType(source, R.id.tv_terms_and_condition, "field 'termsAndConditionsView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TAndCFragment target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsAndConditionsView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}

/*
 * Binds the zip code edit screen's views into EditProfileZipCodeFragment through ButterKnife's
 * Unbinder contract. The constructor finds each required view in the source hierarchy, stores it
 * in the fragment's fields and attaches the focus and click listeners, and unbind reverses those
 * steps. The two views that have listeners are also kept in this object's own fields, because
 * unbind detaches their listeners after the fragment's fields have been cleared.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.urbanairship.push.fcm.R;

public class EditProfileZipCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; null marks the bindings as cleared.
   */
  private EditProfileZipCodeFragment target;

  private View editTextZipCodeView;

  private View btnSaveView;

  public EditProfileZipCodeFragment_ViewBinding(final EditProfileZipCodeFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Unlike the other ids, progress is taken from the imported R class rather than the app's own
    // R.
    target.loadingIndicator = Utils.findRequiredView(source, R.id.progress, "field 'loadingIndicator'");
    target.txtLayoutZipCode = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.txtLayoutZipCode, "field 'txtLayoutZipCode'", TextInputLayout.class);
    View view;
    // The description text only appears in the exception thrown when the id is missing, and it
    // names both the field and the method that need this view.
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.editTextZipCode, "field 'editTextZipCode' and method 'onFocusChange'");
    target.editTextZipCode = Utils.castView(view, com.bellavia.ordering.R.id.editTextZipCode, "field 'editTextZipCode'", TextInputEditText.class);
    editTextZipCodeView = view;
    // The fragment receives only the hasFocus flag from a focus change, and the listener is
    // installed through InstrumentationCallbacks rather than set directly on the view.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.btnSave, "field 'btnSave' and method 'saveProfileInfo'");
    target.btnSave = Utils.castView(view, com.bellavia.ordering.R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so rapid repeated taps call saveProfileInfo once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveProfileInfo();
      }
    });
    target.txtViewFooter = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.textViewFooter, "field 'txtViewFooter'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProfileZipCodeFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.loadingIndicator = null;
    target.txtLayoutZipCode = null;
    target.editTextZipCode = null;
    target.btnSave = null;
    target.txtViewFooter = null;

    // Removing the listeners means these views no longer reach the fragment through the anonymous
    // listener objects.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextZipCodeView, null);
    editTextZipCodeView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(btnSaveView, null);
    btnSaveView = null;
  }
}

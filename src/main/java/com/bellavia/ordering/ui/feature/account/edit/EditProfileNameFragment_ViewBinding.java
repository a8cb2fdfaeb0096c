/*
 * Connects the fragment's fields and handlers to the views under the given root. Each view is
 * found by id and cast to its field's type. Both name fields get a focus listener and the save
 * button gets a click listener, all of which call back into the fragment. Listeners are installed
 * through InstrumentationCallbacks rather than set on the view directly. unbind reverses every
 * step and may run only once per binding.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.urbanairship.push.fcm.R;

public class EditProfileNameFragment_ViewBinding implements Unbinder {
  private EditProfileNameFragment target;

  /**
   * These three fields keep the views that received listeners so unbind can detach those listeners
   * after the fragment's fields have been cleared.
   */
  private View view2131362237;

  private View view2131362238;

  private View view2131361993;

  @UiThread
  public EditProfileNameFragment_ViewBinding(final EditProfileNameFragment target, View source) {
    this.target = target;

    // The find calls throw if the id is missing or the view has the wrong type, and the quoted
    // text names the field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.progress, "field 'loadingIndicator'");
    View view;
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.etFirstName, "field 'editTextFirstName' and method 'onFocusChange'");
    target.editTextFirstName = Utils.castView(view, com.bellavia.ordering.R.id.etFirstName, "field 'editTextFirstName'", TextInputEditText.class);
    view2131362237 = view;
    // Both name fields share the fragment's onFocusChange, which uses the view id to tell them
    // apart.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChange(focusedView, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.etLastName, "field 'editTextLastName' and method 'onFocusChange'");
    target.editTextLastName = Utils.castView(view, com.bellavia.ordering.R.id.etLastName, "field 'editTextLastName'", TextInputEditText.class);
    view2131362238 = view;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChange(focusedView, hasFocus);
      }
    });
    target.txtLayoutFirstName = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.txtLayoutFirstName, "field 'txtLayoutFirstName'", TextInputLayout.class);
    target.txtLayoutLastName = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.txtLayoutLastName, "field 'txtLayoutLastName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.btnSave, "field 'btnSave' and method 'saveProfileInfo'");
    target.btnSave = Utils.castView(view, com.bellavia.ordering.R.id.btnSave, "field 'btnSave'", Button.class);
    view2131361993 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap starts only one save.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveProfileInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileNameFragment target = this.target;
    // Calling unbind a second time throws, so the fragment must call it exactly once per binding,
    // which onDestroyView does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.loadingIndicator = null;
    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.txtLayoutFirstName = null;
    target.txtLayoutLastName = null;
    target.btnSave = null;

    // Passing null removes each listener, so the views stop referring to the fragment.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view2131362237, null);
    view2131362237 = null;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view2131362238, null);
    view2131362238 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view2131361993, null);
    view2131361993 = null;
  }
}

/*
 * Connects the fragment to its inflated layout. The constructor looks up each required view,
 * assigns it to the fragment's fields, and attaches a focus listener and a click listener that
 * forward to onFocusChange and saveProfileInfo. It keeps the two views that carry listeners so
 * that unbind can detach them and null every bound field. The fragment creates it through
 * ButterKnife.bind in onViewCreated and calls unbind in onDestroyView; unbind may run only once
 * per binding.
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
import com.bellavia.ordering.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditProfilePhoneFragment_ViewBinding implements Unbinder {
  private EditProfilePhoneFragment target;

  private View view2131362241;

  private View view2131361993;

  public EditProfilePhoneFragment_ViewBinding(final EditProfilePhoneFragment target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout makes the lookup throw an exception whose message
    // uses the quoted field description, so a mismatched layout fails at bind time rather than
    // later.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.progress, "field 'loadingIndicator'");
    target.txtLayoutMobileNo = Utils.findRequiredViewAsType(source, R.id.txtLayoutMobileNo, "field 'txtLayoutMobileNo'", TextInputLayout.class);
    // The mobile-number view serves as both a field and a listener target, so it is looked up once
    // and cast separately; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.editTextMobileNo, "field 'editTextMobileNumber' and method 'onFocusChange'");
    target.editTextMobileNumber = Utils.castView(view, R.id.editTextMobileNo, "field 'editTextMobileNumber'", TextInputEditText.class);
    view2131362241 = view;
    // The listener is registered through InstrumentationCallbacks rather than on the view
    // directly, and unbind clears it the same way.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveProfileInfo'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view2131361993 = view;
    // DebouncingOnClickListener drops a rapid second click, so a double tap on save starts only
    // one update.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveProfileInfo();
      }
    });
    target.txtViewPhoneSubscribedMessage = Utils.findRequiredViewAsType(source, R.id.txtViewPhoneSubscribedMessage, "field 'txtViewPhoneSubscribedMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProfilePhoneFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.loadingIndicator = null;
    target.txtLayoutMobileNo = null;
    target.editTextMobileNumber = null;
    target.btnSave = null;
    target.txtViewPhoneSubscribedMessage = null;

    // Listeners are removed from the views held here, not from the fragment's fields, which were
    // already set to null above.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view2131362241, null);
    view2131362241 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view2131361993, null);
    view2131361993 = null;
  }
}

/*
 * Binds the email edit screen's views into the fragment's fields. It also connects the save button
 * to saveProfileInfo and focus changes on the address field to onFocusChange. The constructor does
 * all lookups and attaches both listeners through InstrumentationCallbacks. unbind can run once
 * per binding: it nulls the fragment's fields and then detaches the two listeners. It reaches them
 * through the views saved here.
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

public class EditProfileEmailFragment_ViewBinding implements Unbinder {
  private EditProfileEmailFragment target;

  private View btnSaveView;

  private View editTextEmailAddressView;

  public EditProfileEmailFragment_ViewBinding(final EditProfileEmailFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.progress, "field 'loadingIndicator'");
    // Lookups throw if the id is missing or the view has the wrong type, so a layout without any
    // of these views fails while binding.
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.btnSave, "field 'btnSave' and method 'saveProfileInfo'");
    target.btnSave = Utils.castView(view, com.bellavia.ordering.R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops clicks that come in before the previous click has been
    // handled, which keeps a double tap from starting two saves.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfileInfo();
      }
    });
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.editTextEmailAddress, "field 'editTextEmailAddress' and method 'onFocusChange'");
    target.editTextEmailAddress = Utils.castView(view, com.bellavia.ordering.R.id.editTextEmailAddress, "field 'editTextEmailAddress'", TextInputEditText.class);
    editTextEmailAddressView = view;
    // Only the focus flag is forwarded, matching the fragment's onFocusChange(boolean); the view
    // argument is dropped.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p1);
      }
    });
    target.txtLayoutEmailAddress = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.txtLayoutEmailAddress, "field 'txtLayoutEmailAddress'", TextInputLayout.class);
    target.txtViewEmailSubscribed = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.textViewEmailSubscribedMessage, "field 'txtViewEmailSubscribed'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProfileEmailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a repeated unbind throw at the check above instead of
    // running again.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.loadingIndicator = null;
    target.btnSave = null;
    target.editTextEmailAddress = null;
    target.txtLayoutEmailAddress = null;
    target.txtViewEmailSubscribed = null;

    // Listeners are removed via the saved views, since the fragment's references to them were
    // nulled above.
    InstrumentationCallbacks.setOnClickListenerCalled(btnSaveView, null);
    btnSaveView = null;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextEmailAddressView, null);
    editTextEmailAddressView = null;
  }
}

/*
 * Binds the birthday edit screen: finds its views in the fragment's inflated layout, stores them
 * in the fragment's fields, and connects the birthday field and the save button to the fragment's
 * click handlers. The constructor does all the binding in one pass, and unbind undoes it by
 * nulling those fields and removing both click listeners. Listeners are attached through
 * InstrumentationCallbacks. The two clicked views are also kept in this object, so unbind can
 * still reach them after the fragment's own references are cleared.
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

public class EditProfileBirthdayFragment_ViewBinding implements Unbinder {
  private EditProfileBirthdayFragment target;

  private View editTextBirthdayView;

  private View btnSaveView;

  /**
   * Each required lookup throws if the id is absent or the view has another type, so a layout
   * missing any of these views fails here when the binding is created, not later on first use.
   */
  public EditProfileBirthdayFragment_ViewBinding(final EditProfileBirthdayFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.progress, "field 'loadingIndicator'");
    target.txtLayoutBirthday = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.txtLayoutBirthDay, "field 'txtLayoutBirthday'", TextInputLayout.class);
    // The view is looked up once and used for both the typed field and the listener; the
    // description names the method too, so an error about a missing view mentions both uses.
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.editTextBirthDay, "field 'editTextBirthday' and method 'pickBirthDate'");
    target.editTextBirthday = Utils.castView(view, com.bellavia.ordering.R.id.editTextBirthDay, "field 'editTextBirthday'", TextInputEditText.class);
    editTextBirthdayView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not open the date picker twice.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickBirthDate();
      }
    });
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.btnSave, "field 'btnSave' and method 'saveProfileInfo'");
    target.btnSave = Utils.castView(view, com.bellavia.ordering.R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfileInfo();
      }
    });
    target.txtViewFooter = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.textViewFooter, "field 'txtViewFooter'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a second call to unbind fails the null check
    // and throws instead of clearing twice.
    EditProfileBirthdayFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.loadingIndicator = null;
    target.txtLayoutBirthday = null;
    target.editTextBirthday = null;
    target.btnSave = null;
    target.txtViewFooter = null;

    // Listeners are detached through the saved views, because the fragment's fields referring to
    // them have just been set to null.
    InstrumentationCallbacks.setOnClickListenerCalled(editTextBirthdayView, null);
    editTextBirthdayView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(btnSaveView, null);
    btnSaveView = null;
  }
}

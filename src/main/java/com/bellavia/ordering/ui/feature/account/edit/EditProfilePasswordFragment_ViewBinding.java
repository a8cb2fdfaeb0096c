/*
 * Connects the fragment's fields to views in its inflated layout by id. It wires both password
 * fields' focus changes to target.onFocusChange and the change-password button's clicks to
 * target.saveProfileInfo. The constructor performs every lookup and listener registration at once,
 * and unbind reverses them. The fragment calls unbind from onDestroyView.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.PasswordRequirementsView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditProfilePasswordFragment_ViewBinding implements Unbinder {
  private EditProfilePasswordFragment target;

  /**
   * view7f0a01bb, view7f0a01c5 and view7f0a00c1 keep the views that received listeners, so unbind
   * can remove those listeners later.
   */
  private View view7f0a01bb;

  private View view7f0a01c5;

  private View view7f0a00c1;

  @UiThread
  public EditProfilePasswordFragment_ViewBinding(final EditProfilePasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted text names the field and method in that failure message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.progress, "field 'loadingIndicator'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.editTextCurrentPassword, "field 'editTextCurrentPassword' and method 'onFocusChange'");
    target.editTextCurrentPassword = Utils.castView(view, R.id.editTextCurrentPassword, "field 'editTextCurrentPassword'", TextInputEditText.class);
    view7f0a01bb = view;
    // The listener is set through InstrumentationCallbacks rather than directly on the view, and
    // it only forwards to target.onFocusChange.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view,new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0,
          boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.txtLayoutCurrentPassword = Utils.findRequiredViewAsType(source, R.id.txtLayoutCurrentPassword, "field 'txtLayoutCurrentPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.editTextNewPassword, "field 'editTextNewPassword' and method 'onFocusChange'");
    target.editTextNewPassword = Utils.castView(view, R.id.editTextNewPassword, "field 'editTextNewPassword'", TextInputEditText.class);
    view7f0a01c5 = view;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view,new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0,
          boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.txtLayoutNewPassword = Utils.findRequiredViewAsType(source, R.id.txtLayoutNewPassword, "field 'txtLayoutNewPassword'", TextInputLayout.class);
    target.passwordRequirementsView = Utils.findRequiredViewAsType(source, R.id.passwordRequirementsView, "field 'passwordRequirementsView'", PasswordRequirementsView.class);
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "field 'btnChangePassword' and method 'saveProfileInfo'");
    target.btnChangePassword = Utils.castView(view, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
    view7f0a00c1 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread next runs its queue,
    // so a quick double tap calls saveProfileInfo once.
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfileInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfilePasswordFragment target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the destroyed view tree.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.loadingIndicator = null;
    target.scrollView = null;
    target.editTextCurrentPassword = null;
    target.txtLayoutCurrentPassword = null;
    target.editTextNewPassword = null;
    target.txtLayoutNewPassword = null;
    target.passwordRequirementsView = null;
    target.btnChangePassword = null;

    // Passing null removes each listener, so the views no longer call back into the fragment.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view7f0a01bb,null);
    view7f0a01bb = null;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view7f0a01c5,null);
    view7f0a01c5 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view7f0a00c1,null);
    view7f0a00c1 = null;
  }
}

/*
 * Binds ProfileInfoFragment's views to its fields and click handlers, and releases them again in
 * unbind. The constructor looks up nine views by id and assigns them into the fragment. It then
 * looks up six container rows and attaches to each a debounced listener that calls the matching
 * update method on the fragment. unbind reverses both steps, and the instance supports exactly one
 * bind–unbind cycle.
 */
package com.bellavia.ordering.ui.feature.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class ProfileInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private ProfileInfoFragment target;

  /**
   * The fragment has no fields for the clickable rows, so their views are kept here so that unbind
   * can clear their listeners.
   */
  private View nameContainerView;

  private View emailContainerView;

  private View passwordContainerView;

  private View phoneContainerView;

  private View birthdayContainerView;

  private View zipcodeContainerView;

  public ProfileInfoFragment_ViewBinding(final ProfileInfoFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException, with the quoted
    // description in the message, if the id is missing or the view is not of the given class. The
    // layout must therefore contain every id looked up here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View with no cast, so any widget type with this id is accepted.
    target.loadingIndicator = Utils.findRequiredView(source, R.id.progress, "field 'loadingIndicator'");
    target.profileInfoContainer = Utils.findRequiredViewAsType(source, R.id.profile_info_container, "field 'profileInfoContainer'", LinearLayout.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.profileEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'profileEmail'", TextView.class);
    target.profilePhone = Utils.findRequiredViewAsType(source, R.id.profile_phone, "field 'profilePhone'", TextView.class);
    target.profileBirthday = Utils.findRequiredViewAsType(source, R.id.profile_birthday, "field 'profileBirthday'", TextView.class);
    target.profileZipcode = Utils.findRequiredViewAsType(source, R.id.profile_zipcode, "field 'profileZipcode'", TextView.class);
    // The "method '...'" text names the handler in the exception thrown when the row is missing.
    view = Utils.findRequiredView(source, R.id.name_container, "method 'updateName'");
    nameContainerView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After one click, a second click on any bound row before the next frame is ignored, so
    // tapping two rows at once opens only one editor.
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateName();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_container, "method 'updateEmail'");
    emailContainerView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_container, "method 'updatePassword'");
    passwordContainerView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_container, "method 'updatePhone'");
    phoneContainerView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_container, "method 'updateBirthday'");
    birthdayContainerView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.zipcode_container, "method 'updateZipCode'");
    zipcodeContainerView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateZipCode();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a repeated call hits
    // the null check and throws instead of clearing twice.
    ProfileInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it holding views from a destroyed hierarchy.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.loadingIndicator = null;
    target.profileInfoContainer = null;
    target.profileName = null;
    target.profileEmail = null;
    target.profilePhone = null;
    target.profileBirthday = null;
    target.profileZipcode = null;

    // Each row gets a null listener before its reference is dropped, so the anonymous listeners,
    // which capture the fragment, are detached.
    InstrumentationCallbacks.setOnClickListenerCalled(nameContainerView,null);
    nameContainerView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(emailContainerView,null);
    emailContainerView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(passwordContainerView,null);
    passwordContainerView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(phoneContainerView,null);
    phoneContainerView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(birthdayContainerView,null);
    birthdayContainerView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(zipcodeContainerView,null);
    zipcodeContainerView = null;
  }
}

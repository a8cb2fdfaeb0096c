/*
 * Screen for editing the account's phone number. onResume asks the presenter to load the profile,
 * showProfileInfo stores it and fills the field, and the save button validates the typed number
 * before setting it on that same profile object and handing it back to the presenter. The field
 * also serves as an error display: when the number is empty on save, it is overwritten with the
 * mobile_no_empty message in red, and the focus handler and validator recognise that exact text so
 * they can undo or skip it. The presenter reports progress through showLoadingIndicator and
 * success through profileUpdated, which posts to AccountBus.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.PreferenceManager;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UIUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class EditProfilePhoneFragment extends BaseFragment<EditProfilePhoneContract.Presenter>
    implements EditProfilePhoneContract.View {

  public static final String TAG = EditProfilePhoneFragment.class.getSimpleName();

  @BindView(R.id.editTextMobileNo) TextInputEditText editTextMobileNumber;
  @BindView(R.id.txtLayoutMobileNo) TextInputLayout txtLayoutMobileNo;
  @BindView(R.id.progress) View loadingIndicator;
  @BindView(R.id.txtViewPhoneSubscribedMessage) TextView txtViewPhoneSubscribedMessage;
  @BindView(R.id.btnSave) Button btnSave;
  @BindView(R.id.toolbarTitle) TextView toolbarTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;

  @Inject EditProfilePhoneContract.Presenter presenter;
  @Inject PreferenceManager preferenceManager;

  private Unbinder unbinder;
  /**
   * Profile last delivered by the presenter; it is null until the first load succeeds, and saving
   * skips the presenter call while it is null. Save sets the new phone on this object before
   * passing it to the presenter.
   */
  private ProfileInfo currentProfileInfo;

  public static EditProfilePhoneFragment newInstance() {
    return new EditProfilePhoneFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onOptionsItemSelected would not receive the toolbar's up-arrow taps.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_edit_profile_phone, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Formats digits as a US number while typing, e.g. ten digits become (212) 555-0123, which is
    // 14 characters and matches the 14-character length filter used below.
    editTextMobileNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher(Locale.US.getCountry()));
    setupToolbar();
  }

  @Override
  public void onPause() {
    super.onPause();
    hideSoftInput();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The profile is reloaded on every resume, so returning to the screen replaces any unsaved
    // text in the field with the stored phone.
    getPresenter().start();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the bound view fields are null, so nothing may touch them until onViewCreated
    // binds again.
    unbinder.unbind();
  }

  @Override
  public EditProfilePhoneContract.Presenter injectPresenter(ManagerComponent managerComponent) {
    // Fills both presenter and preferenceManager through the component before the presenter is
    // returned to the base class.
    managerComponent.inject(this);
    return presenter;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
  }

  @Override
  public void showProfileInfo(ProfileInfo profileInfo) {
    currentProfileInfo = profileInfo;
    editTextMobileNumber.setText(currentProfileInfo.realmGet$phone());
    // The presenter answers this from preferenceRepository.isSubscribedToSms. The message is only
    // ever made visible here, never hidden, so a later reload with an unsubscribed profile leaves
    // it showing.
    if (getPresenter().isSubscribedToEmail(profileInfo)) {
      txtViewPhoneSubscribedMessage.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void profileUpdated() {
    AccountBus.profileUpdated();
  }

  @Override
  public void showLoadingIndicator(boolean isLoading) {
    // While loading, the button is disabled and its label blanked so the progress view stands in
    // for it; a second save is blocked until the presenter calls back with false.
    if (isLoading) {
      btnSave.setEnabled(false);
      btnSave.setText("");
      loadingIndicator.setVisibility(View.VISIBLE);
    } else {
      loadingIndicator.setVisibility(View.GONE);
      btnSave.setText(R.string.save);
      btnSave.setEnabled(true);
    }
  }

  @OnFocusChange(R.id.editTextMobileNo)
  void onFocusChange(boolean hasFocus) {
    handleMobileNoFocus(hasFocus);
  }

  @OnClick(R.id.btnSave)
  void saveProfileInfo() {
    // Clearing focus first fires onFocusChange(false), so the field's decoration is refreshed
    // before the checks below run.
    editTextMobileNumber.clearFocus();
    hideSoftInput();

    String mobileNo = editTextMobileNumber.getText().toString().trim();

    // limit the input to the length of the mobile_no_empty message shown in the field
    if (mobileNo.length() == 0 || mobileNo.equals(getString(R.string.mobile_no_empty))) {
      // One character more than the message allows it to fit in the field while shown; a message
      // of N characters gets a limit of N + 1.
      editTextMobileNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(getString(R.string.mobile_no_empty).length() + 1) });
      editTextMobileNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
      // The message becomes the field's own text; the focus handler and validator compare against
      // this exact string to tell it apart from a real number.
      editTextMobileNumber.setText(getString(R.string.mobile_no_empty));
      UIUtil.decorateHintText(getActivity(), false, "", txtLayoutMobileNo);
    } else {
      // restore the regular max length for a phone number
      editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
      checkIfValidMobileNo(mobileNo);
    }

    // Validity is checked again here instead of relying on the decoration above, so an empty,
    // message-filled or rejected number never reaches the presenter. The stored phone is the
    // trimmed field text, including any formatting the watcher added.
    if (mobileNo.length() != 0 && StringUtils.isValidMobileNo(mobileNo) && currentProfileInfo != null) {
      currentProfileInfo.realmSet$phone(editTextMobileNumber.getText().toString().trim());
      getPresenter().updateProfileInfo(currentProfileInfo);
    }
  }

  private void setupToolbar() {
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      // The up arrow is what produces the android.R.id.home item; the built-in title is hidden in
      // favour of the custom toolbarTitle view.
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      toolbarTitle.setText(getString(R.string.phone));
    }
  }

  private void hideSoftInput() {
    if (getView() != null) {
      UIUtil.closeKeyboard(getActivity(), getView().getWindowToken());
    }
  }

  /**
   * Runs both when focus is gained and when it is lost. If the field holds the mobile_no_empty
   * message, the 14-character limit and the normal hint are restored and
   * UIUtil.clearResetAppearance is applied; the message text itself stays until the user edits it.
   */
  private void handleMobileNoFocus(boolean hasFocus) {
    // Reset the field's max length and appearance while the mobile_no_empty message is displayed.
    String mobileNo = editTextMobileNumber.getText().toString().trim();

    if (mobileNo.equals(getString(R.string.mobile_no_empty))) {
      editTextMobileNumber.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(14) });
      UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_phone_no), txtLayoutMobileNo);
      UIUtil.clearResetAppearance(editTextMobileNumber);
    }

    // On losing focus, an empty field gets the plain phone hint back and any other text is
    // validated; the message text is skipped by checkIfValidMobileNo, so it is never flagged
    // invalid.
    if (!hasFocus) {
      // field lost focus
      if (mobileNo.length() == 0) {
        editTextMobileNumber.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(14) });
        UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_phone_no), txtLayoutMobileNo);
      } else {
        checkIfValidMobileNo(mobileNo);
      }
    }
  }

  /**
   * Marks the layout's hint as an error with mobile_no_invalid when StringUtils rejects the
   * number, and otherwise restores the normal phone hint.
   */
  private void checkIfValidMobileNo(String mobileNo) {
    // Skip validation while the mobile_no_empty message is displayed
    if (!mobileNo.equals(getString(R.string.mobile_no_empty))) {
      if (!StringUtils.isValidMobileNo(mobileNo)) {
        UIUtil.decorateHintText(getActivity(), true, getString(R.string.mobile_no_invalid), txtLayoutMobileNo);
      } else {
        UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_phone_no), txtLayoutMobileNo);
      }
    }
  }

}

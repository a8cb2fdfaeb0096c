/*
 * Screen for editing the account's zip code. onResume makes the presenter load the profile,
 * showProfileInfo keeps it and fills the field, and the save button writes the trimmed zip code
 * into that profile and sends it to the presenter. A zip code is accepted only when it is exactly
 * five characters long or empty; any other length marks the field's layout with invalid_zip_code.
 * Losing focus applies a similar length check as feedback only, without saving.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UIUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import javax.inject.Inject;

public class EditProfileZipCodeFragment extends BaseFragment<EditProfileZipCodeContract.Presenter>
    implements EditProfileZipCodeContract.View {

  public static final String TAG = EditProfileZipCodeFragment.class.getSimpleName();

  @BindView(R.id.editTextZipCode) TextInputEditText editTextZipCode;
  @BindView(R.id.txtLayoutZipCode) TextInputLayout txtLayoutZipCode;
  @BindView(R.id.textViewFooter) TextView txtViewFooter;
  @BindView(R.id.progress) View loadingIndicator;
  @BindView(R.id.btnSave) Button btnSave;
  @BindView(R.id.toolbarTitle) TextView toolbarTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;

  @Inject EditProfileZipCodeContract.Presenter presenter;

  private Unbinder unbinder;
  /**
   * Null until the presenter delivers a profile; saveProfileInfo returns early while it is null,
   * so a tap before loading completes does nothing.
   */
  private ProfileInfo currentProfileInfo;

  public static EditProfileZipCodeFragment newInstance() {
    return new EditProfileZipCodeFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_edit_profile_zip_code, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    setupToolbar();
    setFooterText();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The profile is reloaded on each resume, which overwrites any unsaved edit in the field.
    getPresenter().start();
  }

  @Override
  public void onPause() {
    super.onPause();
    hideSoftInput();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public EditProfileZipCodeContract.Presenter injectPresenter(ManagerComponent managerComponent) {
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
    // A null zip code leaves the field's current text in place instead of clearing it.
    if (currentProfileInfo.realmGet$zipCode() != null) {
      editTextZipCode.setText(currentProfileInfo.realmGet$zipCode());
    }
  }

  @Override
  public void profileUpdated() {
    AccountBus.profileUpdated();
  }

  @Override
  public void showLoadingIndicator(boolean isLoading) {
    // The button is disabled and blanked while the request runs, so another save cannot start
    // until the presenter calls back with false.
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

  @OnFocusChange(R.id.editTextZipCode)
  void onFocusChange(boolean hasFocus) {
    handleZipCodeFocus(hasFocus);
  }

  @OnClick(R.id.btnSave)
  void saveProfileInfo() {
    // Clearing focus runs handleZipCodeFocus(false) first, and its decoration is then replaced by
    // the save result below.
    editTextZipCode.clearFocus();
    hideSoftInput();

    if (currentProfileInfo == null) {
      return;
    }

    String zipCode = editTextZipCode.getText().toString().trim();

    // Only the length is checked, not the characters: "12345" and "" pass and "1234" fails. An
    // empty field is saved as an empty zip code.
    if (zipCode.length() == 5 || StringUtils.isEmpty(zipCode)) {
      currentProfileInfo.realmSet$zipCode(zipCode);
      UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_zipcode), txtLayoutZipCode);
      UIUtil.clearResetAppearance(editTextZipCode);
      // Writes the trimmed value back so the field shows exactly what was saved, e.g. " 12345 "
      // becomes "12345".
      editTextZipCode.setText(zipCode);
      getPresenter().updateProfileInfo(currentProfileInfo);
    } else {
      UIUtil.decorateHintText(getActivity(), true, getString(R.string.invalid_zip_code), txtLayoutZipCode);
    }
  }

  private void setupToolbar() {
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      toolbarTitle.setText(getString(R.string.zipcode));
    }
  }

  private void setFooterText() {
    txtViewFooter.setText(R.string.edit_zip_code_footer);
  }

  private void hideSoftInput() {
    if (getView() != null) {
      UIUtil.closeKeyboard(getActivity(), getView().getWindowToken());
    }
  }

  private void handleZipCodeFocus(boolean hasFocus) {
    // This text is not trimmed, unlike in saveProfileInfo, so "1234 " has five characters and
    // raises no error here, but it becomes "1234" and is rejected on save.
    String zipCode = editTextZipCode.getText().toString();

    // Gaining focus changes nothing. On losing focus, an empty field gets the zipcode label as its
    // hint, a length other than five gets the error, and a five-character value keeps whatever
    // decoration it already had.
    if (!hasFocus) {
      // field lost focus
      if (zipCode.length() == 0) {
        UIUtil.decorateHintText(getActivity(), false, getString(R.string.zipcode), txtLayoutZipCode);
        UIUtil.clearResetAppearance(editTextZipCode);
      } else if (zipCode.length() != 5) {
        UIUtil.decorateHintText(getActivity(), true, getString(R.string.invalid_zip_code), txtLayoutZipCode);
      }
    }
  }

}

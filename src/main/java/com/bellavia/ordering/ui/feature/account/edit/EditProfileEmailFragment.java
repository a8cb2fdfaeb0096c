/*
 * Shows the account's email address for editing, checks it when the field loses focus or on save,
 * and passes a valid address to the presenter. The presenter fills the screen through
 * showProfileInfo, which keeps the loaded profile. Saving edits that same object and hands it
 * back, so nothing is saved before a load has arrived. The field also serves as the error display:
 * saving while it is empty writes a placeholder message into it in red. The focus and save
 * handlers recognize that message and treat it as empty.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class EditProfileEmailFragment extends BaseFragment<EditProfileEmailContract.Presenter> implements EditProfileEmailContract.View {
  public static final String TAG = EditProfileEmailFragment.class.getSimpleName();

  /**
   * Filled by component.inject in injectPresenter and returned from there as this fragment's
   * presenter.
   */
  @Inject
  EditProfileEmailContract.Presenter presenter;

  @BindView(R.id.toolbarTitle)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.progress)
  View loadingIndicator;
  @BindView(R.id.btnSave)
  Button btnSave;
  @BindView(R.id.editTextEmailAddress)
  TextInputEditText editTextEmailAddress;
  @BindView(R.id.txtLayoutEmailAddress)
  TextInputLayout txtLayoutEmailAddress;
  @BindView(R.id.textViewEmailSubscribedMessage)
  TextView txtViewEmailSubscribed;

  /**
   * Set only by showProfileInfo; saving does nothing until the profile has loaded.
   */
  private ProfileInfo currentProfileInfo;
  private Unbinder unbinder;

  public static EditProfileEmailFragment newInstance() {
    return new EditProfileEmailFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this the fragment would not receive onOptionsItemSelected calls, so the toolbar's up
    // arrow would not be handled here.
    setHasOptionsMenu(true);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_edit_profile_email, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);

    setupToolbar();
  }

  @Override
  public void onPause() {
    super.onPause();

    // Closes the keyboard so it does not remain open once this screen is paused.
    hideSoftInput();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Every resume requests the profile again; a loaded result overwrites the field, so unsaved
    // text is replaced by the stored address.
    getPresenter().start();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // The bindings can be released only once; calling unbind a second time throws
    // IllegalStateException.
    unbinder.unbind();
  }

  @Override
  public EditProfileEmailContract.Presenter injectPresenter(ManagerComponent component) {
    component.inject(this);
    return presenter;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow in the toolbar behaves like the back button.
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
  }

  @Override
  public void showProfileInfo(ProfileInfo profileInfo) {
    this.currentProfileInfo = profileInfo;

    editTextEmailAddress.setText(profileInfo.realmGet$email());

    // The subscribed message is only ever made visible, never hidden again, so once shown it stays
    // for the life of this view.
    if (getPresenter().isSubscribedToEmail(profileInfo)) {
      txtViewEmailSubscribed.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void profileUpdated() {
    AccountBus.profileUpdated();
  }

  @Override
  public void showLoadingIndicator(boolean loading) {
    // While loading, the button is disabled and its label is blanked so the indicator shows in its
    // place and a second save cannot start; the else branch restores both.
    if (loading) {
      btnSave.setEnabled(false);
      btnSave.setText("");
      loadingIndicator.setVisibility(View.VISIBLE);
    } else {
      loadingIndicator.setVisibility(View.GONE);
      btnSave.setText(R.string.save);
      btnSave.setEnabled(true);
    }
  }

  @OnFocusChange(R.id.editTextEmailAddress)
  void onFocusChange(boolean state) {
    handleEmailFocus(state);
  }

  @OnClick(R.id.btnSave)
  void saveProfileInfo() {
    // If the field had focus, clearing it fires onFocusChange(false), which resets the placeholder
    // styling and validates the text before the checks below.
    editTextEmailAddress.clearFocus();
    hideSoftInput();

    String emailAddress = editTextEmailAddress.getText().toString().trim();

    // An empty field and the placeholder count the same. For example, saving a blank field writes
    // the red email_address_empty text. Saving again reads that text, so it takes this branch
    // again instead of being validated.
    if (emailAddress.length() == 0 || emailAddress.equals(getString(R.string.email_address_empty))) {
      editTextEmailAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
      editTextEmailAddress.setText(getString(R.string.email_address_empty));
      UIUtil.decorateHintText(getActivity(), false, "", txtLayoutEmailAddress);
    } else {
      checkIfValidEmail(emailAddress);
    }

    if (emailAddress.length() != 0) {
      // Only a valid address is saved, and only after a profile has loaded; the loaded profile is
      // changed in place and then sent.
      if (StringUtils.isValidEmail(emailAddress) && currentProfileInfo != null) {
        currentProfileInfo.realmSet$email(editTextEmailAddress.getText().toString().trim());

        getPresenter().updateProfileInfo(currentProfileInfo);
      }
    }
  }

  private void setupToolbar() {
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      // The title goes into the separate toolbarTitle view, because the action bar's own title is
      // hidden on the line above.
      toolbarTitle.setText(getString(R.string.email));
    }
  }

  private void hideSoftInput() {
    if (getView() != null) {
      UIUtil.closeKeyboard(getActivity(), getView().getWindowToken());
    }
  }

  /**
   * On any focus change, a field holding the placeholder gets its normal hint and appearance back.
   * Losing focus also validates, and an empty field keeps only the plain hint.
   */
  private void handleEmailFocus(boolean hasFocus) {
    String emailAddress = editTextEmailAddress.getText().toString().trim();
    if (emailAddress.equals(getString(R.string.email_address_empty))) {
      UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_email_address), txtLayoutEmailAddress);
      UIUtil.clearResetAppearance(editTextEmailAddress);
    }

    if (!hasFocus) {
      if (emailAddress.length() == 0) {
        UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_email_address), txtLayoutEmailAddress);
      } else {
        checkIfValidEmail(emailAddress);
      }
    }
  }

  private void checkIfValidEmail(String emailAddress) {
    // The placeholder is skipped so it is never flagged as an invalid address. Otherwise the hint
    // shows either the normal text or the invalid message with the error flag set.
    if (!emailAddress.equals(getString(R.string.email_address_empty))) {
      if (StringUtils.isValidEmail(emailAddress)) {
        UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_email_address), txtLayoutEmailAddress);
      } else {
        UIUtil.decorateHintText(getActivity(), true, getString(R.string.email_address_invalid), txtLayoutEmailAddress);
      }
    }
  }
}

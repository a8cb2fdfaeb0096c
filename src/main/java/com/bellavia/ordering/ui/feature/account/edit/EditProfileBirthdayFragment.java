/*
 * Screen for viewing and changing the user's birthday, shown as month and day only. The presenter,
 * started on every resume, delivers the profile to showProfileInfo. That stores the profile and
 * the yyyy-MM-dd date string in shared fields. pickBirthDate and saveProfileInfo both read and
 * rewrite that string. Saving replaces the year with 1970, writes the date into the stored profile
 * and hands it to the presenter. profileUpdated then broadcasts the change on AccountBus.
 * ButterKnife views exist only between onViewCreated and onDestroyView.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.DateUtil;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.UIUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class EditProfileBirthdayFragment extends BaseFragment<EditProfileBirthdayContract.Presenter> implements EditProfileBirthdayContract.View {
  public static final String TAG = EditProfileBirthdayFragment.class.getSimpleName();

  @BindView(R.id.btnSave)
  Button btnSave;

  @BindView(R.id.textViewFooter)
  TextView txtViewFooter;

  @Inject
  EditProfileBirthdayContract.Presenter presenter;

  @Inject
  AnalyticsManager analyticsManager;

  @BindView(R.id.progress)
  View loadingIndicator;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.editTextBirthDay)
  TextInputEditText editTextBirthday;

  @BindView(R.id.txtToolBarTitle)
  TextView toolbarTitle;

  @BindView(R.id.txtLayoutBirthDay)
  TextInputLayout txtLayoutBirthday;

  /**
   * Returned by ButterKnife.bind; onDestroyView uses it to clear the views.
   */
  private Unbinder unbinder;

  /**
   * Null until the presenter first delivers a profile; until then saving does nothing. The same
   * object is updated and sent back on save.
   */
  private ProfileInfo currentProfileInfo;

  /**
   * Birthday as yyyy-MM-dd, or null while no birthday is known. The picker, save and footer code
   * all share it.
   */
  private String birthDate;

  public static EditProfileBirthdayFragment newInstance() {
    return new EditProfileBirthdayFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Required for onOptionsItemSelected to receive the toolbar's up arrow.
    setHasOptionsMenu(true);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_edit_profile_birthday, container, false);
    return root;
  }

  @Override
  public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    unbinder = ButterKnife.bind(this, v);
    setupToolbar();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so returning to the screen reloads the profile and overwrites any
    // unsaved pick.
    getPresenter().start();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Keeps the keyboard from staying open when the screen is left.
    hideSoftInput();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public EditProfileBirthdayContract.Presenter injectPresenter(ManagerComponent component) {
    // The component fills both @Inject fields. The presenter it set is returned for the base
    // class.
    component.inject(this);
    return presenter;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar's up arrow behaves like the back button.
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
    currentProfileInfo = profileInfo;

    // The date display and footer update only when the profile has a birthday. The field keeps any
    // earlier value otherwise.
    if (profileInfo.realmGet$birthDate() != null) {
      birthDate = profileInfo.realmGet$birthDate();

      // Shows month and day only: for example, 1985-03-07 becomes "March 07" in the default
      // locale.
      String birthDateDisplay = DateUtil.formatDate("yyyy-MM-dd", birthDate, "MMMM dd");
      // If the stored date cannot be reformatted, the field stays blank and save stays as it was,
      // but the footer is still computed.
      if (birthDateDisplay != null) {
        editTextBirthday.setText(birthDateDisplay);
        btnSave.setEnabled(true);
      }

      setFooterText();
    }
  }

  @Override
  public void profileUpdated() {
    AccountBus.profileUpdated();
  }

  @Override
  public void showLoadingIndicator(boolean visible) {
    // While loading, the save button is disabled and emptied so only the progress view shows in
    // its place. Hiding always re-enables it.
    if (visible) {
      btnSave.setEnabled(false);
      btnSave.setText("");
      loadingIndicator.setVisibility(View.VISIBLE);
    } else {
      loadingIndicator.setVisibility(View.GONE);
      btnSave.setText(R.string.save);
      btnSave.setEnabled(true);
    }

  }

  @OnClick(R.id.btnSave)
  void saveProfileInfo() {
    editTextBirthday.clearFocus();
    hideSoftInput();
    // Nothing can be saved before a profile has loaded.
    if (currentProfileInfo == null) {
      return;
    }
    Boolean isBirthdayValid = false;

    if (birthDate != null) {
      // The stored string must have three dash-separated parts. Only month and day are kept, with
      // the year fixed: 1985-03-07 becomes 1970-03-07. The field itself is overwritten, so the
      // picker opens in 1970 afterwards.
      String[] tokens = birthDate.split("-");
      birthDate = "1970-" + tokens[1] + "-" + tokens[2];
      Date enteredDate = DateUtil.parseDateFromString(birthDate, "yyyy-MM-dd");

      Date currentDate = new Date();
      // With the year forced to 1970, the date is not after today whenever the device clock is
      // past that date.
      if (!enteredDate.after(currentDate)) {
        isBirthdayValid = true;
      }
    }

    if (isBirthdayValid) {
      // The 1970-based date is written into the profile object before it goes to the presenter.
      currentProfileInfo.realmSet$birthDate(birthDate);
      getPresenter().updateProfileInfo(currentProfileInfo);

      // Clears any earlier error state on the hint.
      UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_birthday), txtLayoutBirthday);
      analyticsManager.record(AnalyticsManager.Event.ACCOUNT_ADDBIRTHDAY_SAVE);

    } else {
      // Reached when no birthday has been loaded or picked.
      showBirthdayError();
    }
  }

  @OnClick(R.id.editTextBirthDay)
  public void pickBirthDate() {
    int yearSelected;
    int monthOfYearSelected;
    int dayOfMonthSelected;

    // With no birthday yet, the picker opens at today's date.
    if (birthDate == null) {
      String dateFromServer = DateUtil.formatCurrentDate("yyyy-MM-dd");
      yearSelected = Integer.parseInt(DateUtil.formatDate("yyyy-MM-dd", dateFromServer, "yyyy"));
      monthOfYearSelected = Integer.parseInt(DateUtil.formatDate("yyyy-MM-dd", dateFromServer, "MM"));
      dayOfMonthSelected = Integer.parseInt(DateUtil.formatDate("yyyy-MM-dd", dateFromServer, "dd"));

    } else {
      yearSelected = Integer.parseInt(DateUtil.formatDate("yyyy-MM-dd", birthDate, "yyyy"));
      monthOfYearSelected = Integer.parseInt(DateUtil.formatDate("yyyy-MM-dd", birthDate, "MM"));
      dayOfMonthSelected = Integer.parseInt(DateUtil.formatDate("yyyy-MM-dd", birthDate, "dd"));
    }

    DatePickerDialog.OnDateSetListener onBirthDateSetListener = new DatePickerDialog.OnDateSetListener() {
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // For example, March 7 1990 arrives as (1990, 2, 7) and is built as "1990-3-7". It is then
        // reformatted through the yyyy-MM-dd pattern so it matches the stored format. If that
        // fails, the field becomes null and a later save shows the error.
        birthDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        birthDate = DateUtil.formatDate("yyyy-MM-dd", birthDate, "yyyy-MM-dd");
        String birthdayDisplay = DateUtil.formatDate("yyyy-MM-dd", birthDate, "MMMM dd");

        if (birthDate != null && birthdayDisplay != null) {
          editTextBirthday.setText(birthdayDisplay);
          setFooterText();
          Date enteredDate = DateUtil.parseDateFromString(birthDate, "yyyy-MM-dd");

          Date currentDate = new Date();
          // A future date is flagged at once, but save stays enabled; saveProfileInfo checks the
          // date again.
          if (enteredDate.after(currentDate)) {
            showBirthdayError();
          } else {
            UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_birthday), txtLayoutBirthday);
          }

          btnSave.setEnabled(true);
        }
      }
    };

    // The stored month is 1-based, but DatePickerDialog takes 0-based months, so 1 is subtracted
    // here. The listener adds it back.
    DatePickerDialog birthDatePicker = new DatePickerDialog(getActivity(), onBirthDateSetListener, yearSelected, monthOfYearSelected - 1, dayOfMonthSelected);
    // Dismissing the picker in any way hides the keyboard and drops focus from the field.
    birthDatePicker.setOnDismissListener(dialog -> {
      hideSoftInput();
      editTextBirthday.clearFocus();
    });
    birthDatePicker.show();
  }

  private void setupToolbar() {
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      // The built-in title is hidden and the custom toolbarTitle text view shows the title
      // instead. It is set only when an action bar exists.
      actionBar.setDisplayShowTitleEnabled(false);
      toolbarTitle.setText(getString(R.string.birthday));
    }
  }

  private void setFooterText() {
    if (birthDate == null) {
      return;
    }

    // A result of -1 leaves the footer unchanged. 0 and 1 get their own strings. Any other count
    // is inserted into a format string; for example, 12 yields the "days until" text with 12.
    int numberOfDays = DateUtil.calculateNumberOfDaysUntil(birthDate, "yyyy-MM-dd");
    if (numberOfDays != -1) {
      if (numberOfDays == 0) {
        txtViewFooter.setText(getString(R.string.happy_birthday));
      } else if (numberOfDays == 1) {
        txtViewFooter.setText(getString(R.string.tomorrow_is_your_birthday));
      } else {
        txtViewFooter.setText(getString(R.string.edit_birth_date_footer, numberOfDays));
      }
    }
  }

  private void hideSoftInput() {
    // There is no window token before onCreateView or after the view is destroyed, so the keyboard
    // is then left alone.
    if (getView() != null) {
      UIUtil.closeKeyboard(getActivity(), getView().getWindowToken());
    }
  }

  private void showBirthdayError() {
    UIUtil.decorateHintText(getActivity(), true, getString(R.string.invalid_birth_date), txtLayoutBirthday);
    // Focus is requested while focus on touch is briefly allowed. Then focus on touch is turned
    // off again and focus cleared, so a later tap still reaches the click handler that opens the
    // picker.
    editTextBirthday.setFocusableInTouchMode(true);
    editTextBirthday.requestFocus();
    editTextBirthday.setFocusableInTouchMode(false);
    editTextBirthday.clearFocus();
  }

}

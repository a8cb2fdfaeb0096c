/*
 * Lets the user edit the first and last name on their profile. Each resume starts the presenter,
 * which loads the profile and returns it through showProfileInfo to fill both fields. The save
 * button checks both fields and marks a blank one with placeholder text in error red. The edited
 * profile object goes to the presenter only when both fields hold real text. Focus changes restore
 * a placeholder field and show either the normal hint or an invalid-name message through UIUtil.
 * View fields exist only between onViewCreated and onDestroyView, so view callbacks must arrive
 * within that window.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class EditProfileNameFragment extends BaseFragment<EditProfileNameContract.Presenter> implements EditProfileNameContract.View {

    public static final String TAG = EditProfileNameFragment.class.getSimpleName();

    /**
     * Filled by injectPresenter, which hands this same instance back to BaseFragment as the
     * screen's presenter.
     */
    @Inject EditProfileNameContract.Presenter presenter;

    @BindView(R.id.txtLayoutFirstName) TextInputLayout txtLayoutFirstName;
    @BindView(R.id.txtLayoutLastName) TextInputLayout txtLayoutLastName;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.progress) View loadingIndicator;

    @BindView(R.id.etFirstName) TextInputEditText editTextFirstName;
    @BindView(R.id.etLastName) TextInputEditText editTextLastName;

    private Unbinder unbinder;
    /**
     * Holds the profile from the latest showProfileInfo call and stays null until the first load
     * succeeds.
     */
    private ProfileInfo currentProfileInfo;

    public static EditProfileNameFragment newInstance() {
        EditProfileNameFragment fragment = new EditProfileNameFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment never receives the toolbar's home item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_profile_name, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupToolbar, which reads toolbar and toolbarTitle; the
        // Unbinder is kept so onDestroyView can clear those references.
        unbinder = ButterKnife.bind(this, view);
        setupToolbar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen stops being in front, even if a field still has
        // focus.
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because start reloads the profile on every resume, returning to this screen refills both
        // fields from the repository and replaces any unsaved edits.
        getPresenter().start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Nullable
    @Override
    public EditProfileNameContract.Presenter injectPresenter(ManagerComponent managerComponent) {
        managerComponent.inject(this);
        return presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item behaves like the back button; every other item goes to the
        // superclass.
        return item.getItemId() == android.R.id.home ? handleBackNavigationSelected() : super.onOptionsItemSelected(item);
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        // The list goes to ErrorUtil unchanged; the presenter's stream-error path passes null
        // here.
        ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
    }

    @Override
    public void showProfileInfo(ProfileInfo profileInfo) {
        // Kept so a save edits this same object rather than building a new one; a save before this
        // has run does nothing.
        currentProfileInfo = profileInfo;
        editTextFirstName.setText(profileInfo.realmGet$firstName());
        editTextLastName.setText(profileInfo.realmGet$lastName());
    }

    @Override
    public void profileUpdated() {
        // The result is announced on AccountBus; this screen takes no further step itself.
        AccountBus.profileUpdated();
    }

    @Override
    public void showLoadingIndicator(boolean shouldShow) {
        // While loading, save is disabled and its label is blanked so the progress view shows in
        // its place; a second save cannot start until the presenter turns loading off.
        if (shouldShow) {
            btnSave.setEnabled(false);
            btnSave.setText("");
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(View.GONE);
            btnSave.setText(R.string.save);
            btnSave.setEnabled(true);
        }
    }

    @OnFocusChange({R.id.etFirstName, R.id.etLastName})
    void onFocusChange(View view, boolean hasFocus) {
        // One handler serves both fields and tells them apart by view id; any other id is ignored.
        switch (view.getId()) {
            case R.id.etFirstName:
                handleFirstNameFocus(hasFocus);
                break;
            case R.id.etLastName:
                handleLastNameFocus(hasFocus);
                break;
        }
    }

    @OnClick(R.id.btnSave)
    void saveProfileInfo() {
        // Clearing focus runs the focus handler of whichever field was focused before the values
        // are read.
        editTextFirstName.clearFocus();
        editTextLastName.clearFocus();
        hideSoftInput();
        String newFirstName = editTextFirstName.getText().toString().trim();
        // A field that is empty after trimming, or that still shows the placeholder, counts as
        // missing; for example "   " trims to "" and is replaced by the first_name_empty text in
        // errorRed.
        if (newFirstName.length() == 0 || newFirstName.equals(getString(R.string.first_name_empty))) {
            editTextFirstName.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
            editTextFirstName.setText(getString(R.string.first_name_empty));
            UIUtil.decorateHintText(getActivity(), false, "", txtLayoutFirstName);
        }
        String newLastName = editTextLastName.getText().toString().trim();
        if (newLastName.length() == 0 || newLastName.equals(getString(R.string.last_name_empty))) {
            editTextLastName.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
            editTextLastName.setText(getString(R.string.last_name_empty));
            UIUtil.decorateHintText(getActivity(), false, "", txtLayoutLastName);
        }
        // This uses the values read before any placeholder was written, so both fields are marked
        // before returning and the user sees every missing field at once.
        if (newFirstName.length() == 0 || newLastName.length() == 0 || newFirstName.equals(getString(R.string.first_name_empty)) || newLastName.equals(getString(R.string.last_name_empty))) {
            return;
        }

        if (currentProfileInfo == null) {
            return;
        }
        // The shown profile object is changed in place and sent, rather than a new one being
        // built.
        currentProfileInfo.realmSet$firstName(editTextFirstName.getText().toString().trim());
        currentProfileInfo.realmSet$lastName(editTextLastName.getText().toString().trim());
        // The presenter answers through showLoadingIndicator, then showErrors or profileUpdated.
        getPresenter().updateProfileInfo(currentProfileInfo);
    }

    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolbarTitle.setText(getString(R.string.name));
        }
    }

    private void hideSoftInput() {
        if (getView() != null) {
            UIUtil.closeKeyboard(getActivity(), getView().getWindowToken());
        }
    }

    private boolean handleBackNavigationSelected() {
        getActivity().onBackPressed();
        // Returning true marks the home item as handled.
        return true;
    }

    private void handleFirstNameFocus(boolean hasFocus) {
        String firstName = editTextFirstName.getText().toString().trim();
        // Any focus change on a field that holds the placeholder from a failed save restores the
        // normal hint and resets its appearance through clearResetAppearance.
        if (firstName.equals(getString(R.string.first_name_empty))) {
            UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_first_name), txtLayoutFirstName);
            UIUtil.clearResetAppearance(editTextFirstName);
        }
        // Checks run only when focus leaves: an empty field gets the plain hint with no error, and
        // any other text goes to checkIfValidFirstName.
        if (!hasFocus) {
            if (firstName.length() == 0) {
                UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_first_name), txtLayoutFirstName);
            } else {
                checkIfValidFirstName(firstName);
            }
        }
    }

    private void checkIfValidFirstName(String firstName) {
        // The placeholder is skipped so it is never reported as an invalid name; the text checked
        // is the value read before any reset.
        if (!firstName.equals(getString(R.string.first_name_empty))) {
            // A valid name shows the normal hint; otherwise the layout is flagged with the
            // first_name_invalid message.
            if (StringUtils.isValidName(firstName)) {
                UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_first_name), txtLayoutFirstName);
            } else {
                UIUtil.decorateHintText(getActivity(), true, getString(R.string.first_name_invalid), txtLayoutFirstName);
            }
        }
    }

    private void handleLastNameFocus(boolean hasFocus) {
        // Mirrors the first-name handling with the last-name strings and views.
        String lastName = editTextLastName.getText().toString().trim();
        if (lastName.equals(getString(R.string.last_name_empty))) {
            UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_last_name), txtLayoutLastName);
            UIUtil.clearResetAppearance(editTextLastName);
        }
        if (!hasFocus) {
            if (lastName.length() == 0) {
                UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_last_name), txtLayoutLastName);
            } else {
                checkIfValidLastName(lastName);
            }
        }
    }

    private void checkIfValidLastName(String lastName) {
        if (!lastName.equals(getString(R.string.last_name_empty))) {
            if (StringUtils.isValidName(lastName)) {
                UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_last_name), txtLayoutLastName);
            } else {
                UIUtil.decorateHintText(getActivity(), true, getString(R.string.last_name_invalid), txtLayoutLastName);
            }
        }
    }
}

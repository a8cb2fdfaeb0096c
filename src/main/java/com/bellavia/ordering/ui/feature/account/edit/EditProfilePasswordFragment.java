/*
 * Lets a user change their password. The screen reads the current and new password, checks them
 * locally, and passes a valid pair to the injected presenter, which reports back through the View
 * methods. Bad input is reported in place, either by writing a red message into the password field
 * itself or by restyling the TextInputLayout hint. The focus handlers undo that styling when the
 * user returns to a field. The new-password field drives a requirements view that is refreshed on
 * every edit and shown only while that field has focus. Views are bound in onViewCreated and
 * released in onDestroyView, so bound fields are usable only between those two calls.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.view.PasswordRequirementsView;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.PasswordUtil;
import com.bellavia.ordering.util.UIUtil;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import javax.inject.Inject;

public class EditProfilePasswordFragment extends BaseFragment<EditProfilePasswordContract.Presenter>
        implements EditProfilePasswordContract.View {

    public static final String TAG = EditProfilePasswordFragment.class.getSimpleName();

    /**
     * Filled by managerComponent.inject inside injectPresenter, and null until then.
     */
    @Inject
    EditProfilePasswordContract.Presenter presenter;

    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.editTextCurrentPassword) TextInputEditText editTextCurrentPassword;
    @BindView(R.id.txtLayoutCurrentPassword) TextInputLayout txtLayoutCurrentPassword;
    @BindView(R.id.editTextNewPassword) TextInputEditText editTextNewPassword;
    @BindView(R.id.txtLayoutNewPassword) TextInputLayout txtLayoutNewPassword;
    @BindView(R.id.passwordRequirementsView) PasswordRequirementsView passwordRequirementsView;
    @BindView(R.id.btnChangePassword) Button btnChangePassword;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progress) View loadingIndicator;

    private Unbinder unbinder;

    /**
     * These are the visibility toggles inside each TextInputLayout, found by the material
     * library's toggle id; a click on one flips whether that field's text is masked.
     */
    private CheckableImageButton newPasswordVisibilityToggle;
    private CheckableImageButton currentPasswordVisibilityToggle;

    /**
     * After every edit to the new password, including text set by this class, this refreshes the
     * requirements view without error styling.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validateNewPassword(false);
        }
    };

    public static EditProfilePasswordFragment newInstance() {
        return new EditProfilePasswordFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_profile_password, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every @BindView field is null until this returns and
        // the listener and toggle lookups below read them.
        unbinder = ButterKnife.bind(this, view);

        editTextNewPassword.addTextChangedListener(passwordTextWatcher);
        newPasswordVisibilityToggle = (CheckableImageButton) txtLayoutNewPassword.findViewById(R.id.text_input_password_toggle);
        currentPasswordVisibilityToggle = (CheckableImageButton) txtLayoutCurrentPassword.findViewById(R.id.text_input_password_toggle);
        // Flips the new-password visibility toggle once, so that field starts in the state
        // opposite to the layout's default.
        newPasswordVisibilityToggle.performClick();

        setupToolbar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard when the screen leaves the foreground, so it does not stay open over
        // the next screen.
        hideSoftInput();
    }
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().start();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their listeners. A second unbind throws
        // IllegalStateException, so this must run once per onViewCreated.
        unbinder.unbind();
    }
    @Override
    public EditProfilePasswordContract.Presenter injectPresenter(ManagerComponent managerComponent) {
        // The component writes the presenter field, and that same instance is returned to
        // BaseFragment.
        managerComponent.inject(this);
        return this.presenter;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void showErrors(List<Error> errors) {
        // getContext is null once the fragment is detached, and the presenter can report errors
        // after that, so nothing is shown then; errors itself can be null, as on the presenter's
        // stream-error path.
        if (getContext() != null) {
            ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
        }
    }

    //Need to inform bus that the profile was updated.
    @Override
    public void showPasswordUpdated() {
         AccountBus.profileUpdated();
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // While a request runs, the button is disabled and blanked so the spinner shows in its
        // place and a second tap cannot start another update; hiding the spinner restores the save
        // label.
        if (show) {
            btnChangePassword.setEnabled(false);
            btnChangePassword.setText("");
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(View.GONE);
            btnChangePassword.setText(R.string.save);
            btnChangePassword.setEnabled(true);
        }
    }

    @Override
    public void showCurrentPasswordIncorrectError(Error error) {
        // Shows the server's error description as the current-password hint, in the error text
        // appearance, then moves focus there, which also fires onFocusChange for that field.
        txtLayoutCurrentPassword.setHintTextAppearance(R.style.ChipotleAppTextAppearance_ErrorHintTextAppearance);
        txtLayoutCurrentPassword.setHint(error.getDescription());
        txtLayoutCurrentPassword.requestFocus();
    }

    @Override
    public void showPreviouslyUsedPasswordError() {
        UIUtil.decorateHintText(getActivity(), true, getString(R.string.password_previously_used), txtLayoutNewPassword);
    }

    @Override
    public void showPasswordComplexityError() {
        UIUtil.decorateHintText(getActivity(), true, getString(R.string.password_invalid), txtLayoutNewPassword);
    }

    /**
     * Both password fields report focus changes here, and the view id picks the handler; any other
     * id does nothing.
     */
    @OnFocusChange ({R.id.editTextCurrentPassword, R.id.editTextNewPassword})
    void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.editTextCurrentPassword:
                handleCurrentPasswordFocus(hasFocus);
                break;
            case R.id.editTextNewPassword:
                handleNewPasswordFocus(hasFocus);
                break;
        }
    }

    @OnClick(R.id.btnChangePassword)
    void saveProfileInfo() {
        // Clearing focus first fires the focus handlers, which undo earlier red messages and hints
        // before this pass restyles the fields; hiding the keyboard lets the messages be seen.
        editTextCurrentPassword.clearFocus();
        editTextNewPassword.clearFocus();
        hideSoftInput();

        // Both inputs are read into locals before any field is overwritten with a message, so the
        // final check tests what the user typed.
        String currentPassword = editTextCurrentPassword.getText().toString();
        if (currentPassword.length() == 0) {
            // Turns the current-password visibility toggle on if it is off, so the red message
            // written next shows as text instead of being masked.
            if (!currentPasswordVisibilityToggle.isChecked()) {
                currentPasswordVisibilityToggle.performClick();
            }
            editTextCurrentPassword.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
            editTextCurrentPassword.setText(getString(R.string.password_empty));
            UIUtil.decorateHintText(getActivity(), false, "", txtLayoutCurrentPassword);
        } else if (currentPassword.equals(getString(R.string.password_empty))) {
            editTextCurrentPassword.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
            editTextCurrentPassword.setText(getString(R.string.password_empty));
            UIUtil.decorateHintText(getActivity(), false, "", txtLayoutCurrentPassword);
        }

        String newPassword = editTextNewPassword.getText().toString();
        // Writing text into the new-password field also fires passwordTextWatcher, so the
        // requirements view is recomputed from the message text.
        if (newPassword.length() == 0 || newPassword.equals(getString(R.string.password_empty))) {
            editTextNewPassword.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
            editTextNewPassword.setText(getString(R.string.password_empty));
            UIUtil.decorateHintText(getActivity(), false, "", txtLayoutNewPassword);

        } else if (newPassword.length() !=0  &&  newPassword.equals(currentPassword)) {
            editTextNewPassword.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
            editTextNewPassword.setText(getString(R.string.same_new_password));
            UIUtil.decorateHintText(getActivity(), false, "", txtLayoutNewPassword);

        } else {
            // Only real, differing input reaches this branch: the requirements view is redrawn
            // with error set to true, and the hint is set from PasswordUtil.isValidPassword.
            validateNewPassword(true);
            checkIfValidNewPassword(newPassword);
        }

        // The branches above only decorate fields, so the update is sent only when every check
        // holds again: both fields are non-empty, neither holds the empty-password message, the
        // two differ, and the new one passes PasswordUtil.isValidPassword.
        if (newPassword.length() != 0 &&  currentPassword.length() != 0 &&
            !currentPassword.equals(getString(R.string.password_empty)) && !newPassword.equals(getString(R.string.password_empty)) &&
                !newPassword.equals(currentPassword) && PasswordUtil.isValidPassword(newPassword)) {

                getPresenter().updatePassword(currentPassword, newPassword);
            }
        //Otherwise error messages displayed above in the Hint text.

    }

    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null) return;

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false); //Don't show title in actionbar
        // The title goes into the layout's own TextView because the action bar title is hidden
        // above.
        toolbarTitle.setText(getString(R.string.change_password));
    }

    private void hideSoftInput() {
        // getView is null before onCreateView and after the view is destroyed, and then there is
        // no window token to close the keyboard with.
        if (getView() != null) {
            UIUtil.closeKeyboard(getActivity(), getView().getWindowToken());
        }
    }

    /**
     * Passes error through to setPasswordProgress: true on save and false from the text watcher
     * while typing.
     */
    private void validateNewPassword(boolean error) {
        passwordRequirementsView.setPasswordProgress(editTextNewPassword.getText().toString(), error);
    }

    private void handleCurrentPasswordFocus(boolean hasFocus) {
        // Runs on both gaining and losing focus. If the field holds the empty-password message,
        // the plain hint and the text appearance are restored.
        String editTextCurrentPasswordString = editTextCurrentPassword.getText().toString();
        if (editTextCurrentPasswordString.equals(getString(R.string.password_empty))) {
            UIUtil.decorateHintText(getActivity(), false, getString(R.string.hint_current_password), txtLayoutCurrentPassword);
            UIUtil.clearResetAppearance(editTextCurrentPassword);
        }
        // An empty field that loses focus gets its plain hint back, which undoes any error hint,
        // such as the one from showCurrentPasswordIncorrectError.
        if (!hasFocus && editTextCurrentPasswordString.length() == 0) {
            UIUtil.decorateHintText(getActivity(), false, getString(R.string.hint_current_password), txtLayoutCurrentPassword);
        }
    }
    private void handleNewPasswordFocus(boolean hasFocus) {

        String editTextNewPasswordString = editTextNewPassword.getText().toString();

        // Either message written by saveProfileInfo, empty or same-as-current, is undone here on
        // any focus change.
        if (editTextNewPasswordString.equals(getString(R.string.password_empty)) || editTextNewPasswordString.equals(getString(R.string.same_new_password))) {
            UIUtil.decorateHintText(getActivity(), false, getString(R.string.hint_new_password), txtLayoutNewPassword);
            UIUtil.clearResetAppearance(editTextNewPassword);
        }
        // The requirements view is visible only while the new-password field has focus.
        passwordRequirementsView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (hasFocus) {
            // Scrolls the content so the bottom edge of the current-password layout sits at the
            // top of the scroll view.
            int scrollTo = txtLayoutCurrentPassword.getBottom();
            scrollView.scrollTo(0, scrollTo);

        } else if (editTextNewPasswordString.length() == 0) {
            // An empty field that loses focus gets the create-account password hint.
            UIUtil.decorateHintText(getActivity(), false, getString(R.string.create_account_form_hint_password), txtLayoutNewPassword);

        } else {
            // A filled field that loses focus is checked at once, so an invalid password is
            // flagged before save.
            checkIfValidNewPassword(editTextNewPasswordString);
        }
    }

    /**
     * The empty-password message is skipped so it is never judged as a password; any other text
     * gets either the plain new-password hint or the invalid-password error hint.
     */
    private void checkIfValidNewPassword(String editTextNewPasswordString) {
        if (!editTextNewPasswordString.equals(getString(R.string.password_empty))) {
            if (PasswordUtil.isValidPassword(editTextNewPasswordString)) {
                UIUtil.decorateHintText(getActivity(), false, getString(R.string.hint_new_password), txtLayoutNewPassword);
            }
            else {
                UIUtil.decorateHintText(getActivity(), true, getString(R.string.password_invalid), txtLayoutNewPassword);
            }
        }
    }

}

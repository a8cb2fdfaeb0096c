/*
 * Shows a password-reset form, checks the new password locally with PasswordUtil, and sends it
 * with the reset token from the fragment arguments to ResetPasswordViewModel. A text watcher
 * refreshes the requirements view on every edit. Focus changes show or hide that view and
 * redecorate the field hint. The field can hold the R.string.password_empty text, drawn in red as
 * an empty-input marker, so each check compares against it before treating the text as a real
 * password. Results come back through the ResetPasswordView callbacks, and each callback does
 * nothing unless the fragment is added.
 */
package com.bellavia.ordering.ui.feature.account.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.event.account.AccountBus
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.network.model.ErrorCode
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.PasswordUtil
import com.bellavia.ordering.util.UIUtil
import com.google.android.material.internal.CheckableImageButton
import javax.inject.Inject
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bellavia.ordering.ui.view.PasswordRequirementsView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

// The views of fragment_reset_password (formerly reached through kotlinx.android.synthetic)
private val View.editTextNewPassword: TextInputEditText get() = findViewById(R.id.editTextNewPassword)
/**
 * Each of these properties calls findViewById on every access, so repeated reads in one method
 * search the view hierarchy each time.
 */
private val View.txtLayoutNewPassword: TextInputLayout get() = findViewById(R.id.txtLayoutNewPassword)
private val View.btnResetPassword: Button get() = findViewById(R.id.btnResetPassword)
private val View.progress: View get() = findViewById(R.id.progress)
private val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
private val View.toolbarTitle: TextView get() = findViewById(R.id.toolbarTitle)
private val View.passwordRequirementsView: PasswordRequirementsView get() = findViewById(R.id.passwordRequirementsView)

/**
 * Also acts as the focus listener of the new-password field, so focus changes go to
 * handleNewPasswordFocus.
 */
class ResetPasswordFragment : BaseViewModelFragment<ResetPasswordView>(), ResetPasswordView, View.OnFocusChangeListener {

    companion object {
        val TAG = ResetPasswordFragment::class.java.simpleName!!
        /**
         * Bundle key for the reset token that newInstance stores and resetPassword reads back.
         */
        private const val RESET_PASSWORD_TOKEN_ARG = "reset_token"

        /**
         * The id given here becomes the token; without it resetPassword never calls the view
         * model.
         */
        fun newInstance(id: String): ResetPasswordFragment {
            return ResetPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString(RESET_PASSWORD_TOKEN_ARG, id)
                }
            }
        }
    }

    // Filled by managerComponent.inject in initializeViewModel, which must run before the factory
    // is read there.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ResetPasswordViewModel

    private lateinit var passwordTextWatcher: TextWatcher

    // The watcher is built at construction, so it already exists when onViewCreated registers it.
    init {
        passwordTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Passes false so that typing gets live progress feedback rather than the
                // post-submit check.
                validateNewPassword(false)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onOptionsItemSelected to receive the toolbar's home (up) click.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().editTextNewPassword.addTextChangedListener(passwordTextWatcher)

        // Toggle the password field so the entered text is shown in plain form
        (view.findViewById<View>(R.id.text_input_password_toggle) as CheckableImageButton).performClick()

        // Registered after the toggle click, so focus changes call onFocusChange.
        requireView().editTextNewPassword.onFocusChangeListener = this

        // Casts the host to AppCompatActivity, so this screen needs that kind of activity.
        setupToolbar()
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard when leaving the screen so it does not stay open over the next one.
        hideSoftInput()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            hideSoftInput()
            activity?.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // While loading, the button is disabled and its label blanked so the progress view shows in
    // its place; for example, true disables the button, shows progress and sets the text to empty.
    override fun showLoadingIndicator(toShow: Boolean) {
        if (isAdded) {
            requireView().btnResetPassword.isEnabled = !toShow
            requireView().progress.visibility = if (toShow) VISIBLE else GONE
            requireView().btnResetPassword.text = if (toShow) "" else getString(R.string.ok_continue)
        }
    }

    override fun showSuccess() {
        if (isAdded) {
            // Success is reported through AccountBus and no UI change is made here.
            AccountBus.showResetPasswordConfirmation()
        }
    }

    override fun showErrors(errors: List<Error>?) {
        if (isAdded) {
            // Only the first error's code is checked; the two password codes turn into an error
            // hint on the field, and anything else, including null, goes to ErrorUtil.
            if (errors?.first()?.code == ErrorCode.PREVIOUSLY_USED_PASSWORD) {
                UIUtil.decorateHintText(activity, true, getString(R.string.password_previously_used), requireView().txtLayoutNewPassword)
            } else if (errors?.first()?.code == ErrorCode.PASSWORD_COMPLEXITY) {
                UIUtil.decorateHintText(activity, true, getString(R.string.password_invalid), requireView().txtLayoutNewPassword)
            } else {
                context?.apply {
                    ErrorUtil.showErrors(this, layoutInflater, errors)
                }
            }
        }
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<ResetPasswordView> {
        managerComponent.inject(this)
        // The factory injected on the line above is what builds ResetPasswordViewModel here.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ResetPasswordViewModel::class.java)
        return viewModel
    }

    override fun setOnClickListeners() {
        // A click runs the local checks in resetPassword before any network call.
        requireView().btnResetPassword.setOnClickListener { resetPassword() }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        handleNewPasswordFocus(hasFocus)
    }

    // Clears focus first, which runs handleNewPasswordFocus and the blur-time check, then
    // validates again and submits only a password that passes.
    private fun resetPassword() {
        requireView().editTextNewPassword?.clearFocus()
        hideSoftInput()

        var newPassword = requireView().editTextNewPassword?.text.toString()
        // An empty field or one that already shows the marker gets the marker text in red, and the
        // hint is reset to an empty, non-error hint.
        if (newPassword.isEmpty() || newPassword == getString(R.string.password_empty)) {
            requireView().editTextNewPassword?.setTextColor(ContextCompat.getColor(activity!!, R.color.errorRed))
            requireView().editTextNewPassword?.setText(getString(R.string.password_empty))
            UIUtil.decorateHintText(activity, false, "", requireView().txtLayoutNewPassword)
        } else {
            // True marks this as the post-submit check for the requirements view.
            validateNewPassword(true)

            checkIfValidNewPassword(newPassword)
        }

        // Submits only when the text is neither empty nor the marker and PasswordUtil accepts it,
        // and only if a token argument exists.
        if ((newPassword.isNotEmpty() && newPassword != getString(R.string.password_empty)) && PasswordUtil.isValidPassword(newPassword)) {
            if (arguments?.getString(RESET_PASSWORD_TOKEN_ARG) != null) {
                viewModel.resetPassword(arguments?.getString(RESET_PASSWORD_TOKEN_ARG)!!, newPassword)
            }
        }
    }

    // The title goes into the custom toolbarTitle view because the action bar's own title is
    // turned off.
    private fun setupToolbar() {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(requireView().toolbar)
            this.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
                requireView().toolbarTitle.text = getString(R.string.reset_password)
            }
        }
    }

    // Feeds the current field text into the requirements view along with whether this follows a
    // submit.
    private fun validateNewPassword(isPostSubmitCheck: Boolean) {
        val passwordRequirementsView = requireView().passwordRequirementsView ?: return

        val passwordValue = requireView().editTextNewPassword?.text.toString()
        passwordRequirementsView.setPasswordProgress(passwordValue, isPostSubmitCheck)
    }

    private fun hideSoftInput() {
        activity?.let {
            UIUtil.closeKeyboard(it, view?.windowToken)
        }
    }

    // Focus in or out first clears the empty-input marker state; on losing focus, an empty field
    // gets the generic password hint and any other text is validated.
    private fun handleNewPasswordFocus(hasFocus: Boolean) {
        var newPassword = requireView().editTextNewPassword?.text.toString()

        if (newPassword == getString(R.string.password_empty)) {
            UIUtil.decorateHintText(activity, false, getString(R.string.hint_new_password), requireView().txtLayoutNewPassword)
            UIUtil.clearResetAppearance(requireView().editTextNewPassword)
        }

        // The requirements list is visible only while the field has focus.
        requireView().passwordRequirementsView?.visibility = if (hasFocus) VISIBLE else GONE

        if (!hasFocus) {
            if (newPassword.isEmpty()) {
                UIUtil.decorateHintText(
                    activity,
                    false,
                    getString(R.string.create_account_form_hint_password),
                    requireView().txtLayoutNewPassword
                )
            } else {
                checkIfValidNewPassword(newPassword)
            }
        }
    }

    // The marker text is skipped so that it is never reported as an invalid password; a valid
    // password restores the normal hint, and an invalid one shows the error hint.
    private fun checkIfValidNewPassword(password: String){
        if (password != getString(R.string.password_empty)) {
            if (PasswordUtil.isValidPassword(password)) {
                // new password is valid
                UIUtil.decorateHintText(activity, false, getString(R.string.hint_new_password), requireView().txtLayoutNewPassword)
            } else { // new password was not valid. show error message
                UIUtil.decorateHintText(activity, true, getString(R.string.password_invalid), requireView().txtLayoutNewPassword)
            }
        }
    }
}

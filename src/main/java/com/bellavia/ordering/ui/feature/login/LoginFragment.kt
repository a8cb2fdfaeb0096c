/*
 * Shows the sign-in form, checks the email and password on the device, and passes well-formed
 * credentials to LoginViewModel. The view model comes from the injected factory in
 * initializeViewModel. It reports back through the LoginView callbacks here: loading state,
 * success, sign-in failure and server errors. A field error is shown by writing a placeholder
 * message into the field itself in red. The focus listeners look for those exact placeholder
 * strings and restore the normal hint. On success the credentials go to the host LoginActivity and
 * LoginBus is notified; sign-up clicks also go through LoginBus.
 */
package com.bellavia.ordering.ui.feature.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.auth.LoginCredentials
import com.bellavia.ordering.model.event.login.LoginBus
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.account.password.ForgotPasswordActivity
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.StringUtils
import com.bellavia.ordering.util.UIUtil
import com.google.android.material.internal.CheckableImageButton
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

/**
 * Fragment for handling the login view.
 */
class LoginFragment : BaseViewModelFragment<LoginView>(), LoginView {

    // The views of fragment_login (formerly reached through kotlinx.android.synthetic)
    private val editTextLoginEmailAddress: TextInputEditText get() = requireView().findViewById(R.id.editTextLoginEmailAddress)
    /**
     * Each of these getters looks the view up again through requireView(), so reading one before
     * onCreateView has returned a view, or after the view is destroyed, throws
     * IllegalStateException.
     */
    private val editTextLoginPassword: TextInputEditText get() = requireView().findViewById(R.id.editTextLoginPassword)
    private val txtLayoutEmailAddress: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutEmailAddress)
    private val txtLayoutPassword: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutPassword)
    private val txtViewPasswordErrorHint: TextView get() = requireView().findViewById(R.id.txtViewPasswordErrorHint)
    private val txtViewForgotPassword: TextView get() = requireView().findViewById(R.id.txtViewForgotPassword)
    private val btnSignUpNavigate: Button get() = requireView().findViewById(R.id.btnSignUpNavigate)
    private val btnLogin: Button get() = requireView().findViewById(R.id.btnLogin)
    private val progress: View get() = requireView().findViewById(R.id.progress)
    private val toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
    private val toolbarTitle: TextView get() = requireView().findViewById(R.id.toolbarTitle)

    /**
     * Set only in initializeViewModel; onLoginClick needs it to be assigned before the first login
     * attempt.
     */
    private lateinit var viewModel: LoginViewModel

    /**
     * Filled by managerComponent.inject(this), which must run before ViewModelProviders.of reads
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Found in onViewCreated; onLoginClick clicks it so that the empty-password message is shown
     * as readable text.
     */
    private lateinit var passwordVisibilityToggle: CheckableImageButton

    companion object {
        val TAG = LoginFragment::class.java.simpleName

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment is not sent onOptionsItemSelected, so the toolbar's cancel
        // (home) button would do nothing here.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        passwordVisibilityToggle = view.findViewById(R.id.text_input_password_toggle)
        // Focus is requested before setOnFocusChange registers the listeners, so this first focus
        // does not force the keyboard open or run the email checks.
        editTextLoginEmailAddress.requestFocus()

        // The keyboard's Done action on the password field takes the same path as the login
        // button; returning true marks the action as handled.
        editTextLoginPassword.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onLoginClick()
                    true
                }
                else -> false
            }
        }

        setOnFocusChange()
    }

    override fun onPause() {
        super.onPause()
        // The window token is read from the still-attached view so that the keyboard closes when
        // the screen leaves the foreground.
        UIUtil.closeKeyboard(activity, view?.windowToken)
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<LoginView> {
        // Injection has to come first, because the next line reads viewModelFactory.
        managerComponent.inject(this)
        // The view model is scoped to this fragment, so the same instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[LoginViewModel::class.java]
        return viewModel
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This is the cancel icon set in setupToolbar: it closes the keyboard and finishes the
            // whole host activity.
            android.R.id.home -> {
                UIUtil.closeKeyboard(activity, view?.windowToken)
                activity?.finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun showErrors(errors: List<Error>?) {
        // View model callbacks can arrive after the fragment is detached; this check is what makes
        // the context!! below non-null.
        if (isAdded) {
            ErrorUtil.showErrors(context!!, layoutInflater, errors)
        }
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        if (isAdded) {
            // While loading, the button is disabled and its label is blanked so the progress view
            // shows in its place. For example, showLoadingIndicator(true) gives a disabled button
            // with text "" and a visible progress view.
            btnLogin.isEnabled = !toShow
            btnLogin.text = if (toShow) "" else getString(R.string.sign_in)
            progress.visibility = if (toShow) View.VISIBLE else View.GONE
        }
    }

    override fun showSuccess(loginCredentials: LoginCredentials) {
        // This assumes the host is a LoginActivity; any other non-null host makes the cast throw
        // ClassCastException.
        if (isAdded && activity != null) {
            (activity as LoginActivity?)?.saveCredentials(loginCredentials)
            // The credentials are saved before the bus is told about the success.
            LoginBus.showLoginSuccess()
        }
    }

    override fun showLoginFailure() {
        if (isAdded) {
            Toast.makeText(context, R.string.sign_in_general_error_message, Toast.LENGTH_LONG).show()
        }
    }

    override fun setOnClickListeners() {
        txtViewForgotPassword.setOnClickListener { onForgotPasswordClick() }
        btnSignUpNavigate.setOnClickListener { onSignUpClick() }
        btnLogin.setOnClickListener { onLoginClick() }
    }

    /**
     * Puts both values into the fields and moves each cursor to the end of its text.
     */
    fun fillCredentials(email: String?, password: String?) {
        editTextLoginEmailAddress.setText(email)
        editTextLoginPassword.setText(password)
        editTextLoginEmailAddress.setSelection(editTextLoginEmailAddress.text!!.length)
        editTextLoginPassword.setSelection(editTextLoginPassword.text!!.length)
    }

    private fun onForgotPasswordClick() {
        startActivity(Intent(activity, ForgotPasswordActivity::class.java))
    }

    private fun onSignUpClick() {
        LoginBus.signUpClicked()
    }

    /**
     * Both fields are checked every time, so both errors can show at once; login is requested only
     * when every check passes.
     */
    private fun onLoginClick() {
        // Clear focus from views so the problems with incorrect emails can be detected
        editTextLoginEmailAddress.clearFocus()
        // Clearing focus fires onFocusChange with hasFocus false, which for the email field runs
        // handleEmailFocus.
        editTextLoginPassword.clearFocus()
        UIUtil.closeKeyboard(activity, view?.windowToken)

        val emailAddress: String? = editTextLoginEmailAddress.text?.toString()
        // A field that still holds the empty-address placeholder from an earlier attempt also
        // counts as empty.
        if (emailAddress.isNullOrEmpty() || emailAddress == getString(R.string.email_address_empty)) {
            context?.let {
                editTextLoginEmailAddress.setTextColor(ContextCompat.getColor(it, R.color.errorRed))
            }
            // The placeholder text marks the error; handleEmailFocus and checkIfValidEmail
            // recognise this exact string.
            editTextLoginEmailAddress.setText(getString(R.string.email_address_empty))
            UIUtil.decorateHintText(context, false, "", txtLayoutEmailAddress)
        } else {
            // Email address is not empty
            // Check if email address is valid
            checkIfValidEmail(emailAddress)
        }
        val password: String? = editTextLoginPassword.text?.toString()
        // As with the email field, text equal to the password_empty placeholder also counts as
        // missing.
        val passwordMissing = password.isNullOrEmpty() || password == getString(R.string.password_empty)
        if (passwordMissing) {
            // Make password visible
            if (!passwordVisibilityToggle.isChecked) {
                // The toggle is clicked only when it is unchecked, so that the placeholder is
                // shown in plain text; clicking while it is checked would mask it again.
                passwordVisibilityToggle.performClick()
            }
            context?.let {
                editTextLoginPassword.setTextColor(ContextCompat.getColor(it, R.color.errorRed))
            }
            editTextLoginPassword.setText(getString(R.string.password_empty))
            UIUtil.decorateHintText(context, false, "", txtLayoutPassword)
            txtViewPasswordErrorHint.visibility = View.VISIBLE
        }
        // If everything has been entered correctly, invoke login
        if (!passwordMissing
            && !password.isNullOrEmpty()
            && !emailAddress.isNullOrEmpty()
            && StringUtils.isValidEmail(emailAddress)) {
            // emailAddress and password were read before any placeholder was written. For example,
            // an empty email with password "x" gets the email placeholder, passwordMissing is
            // false, and no login is sent because emailAddress is empty.
            viewModel.login(LoginCredentials(emailAddress, password))
        }
    }

    private fun setOnFocusChange() {
        // Both fields share one handler, which tells them apart by view id.
        editTextLoginEmailAddress.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
        editTextLoginPassword.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
    }

    private fun onFocusChange(v: View, hasFocus: Boolean) {
        // The activity serves as the context; when the fragment is detached, the focus change is
        // ignored.
        activity?.let { context ->
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            when (v.id) {
                R.id.editTextLoginEmailAddress -> {
                    if (hasFocus) {
                        // Show keyboard after clicking on email address input view
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    }
                    handleEmailFocus(hasFocus)
                }
                // The password handler ignores hasFocus, so it runs on both gaining and losing
                // focus.
                R.id.editTextLoginPassword -> handlePasswordFocus()
            }
        }
    }

    private fun handlePasswordFocus() {
        // Reset the empty password error whenever the focus of the password input view changes
        if (editTextLoginPassword.text?.toString() == getString(R.string.password_empty)) {
            // The password hint is restored only while the field holds the password_empty
            // placeholder.
            UIUtil.decorateHintText(context, false, getString(R.string.sign_in_form_hint_password), txtLayoutPassword)
            UIUtil.clearResetAppearance(editTextLoginPassword)
        }
    }

    private fun handleEmailFocus(hasFocus: Boolean) {
        val emailAddress: String? = editTextLoginEmailAddress.text?.toString()
        // Clear email address error if any exists
        if (emailAddress == getString(R.string.email_address_empty)) {
            UIUtil.decorateHintText(context, false,
                    getString(R.string.sign_in_form_hint_email_address), txtLayoutEmailAddress)
            UIUtil.clearResetAppearance(editTextLoginEmailAddress)
        }
        // Focus is off from the email address input view
        if (!hasFocus) {
            // A field left empty gets the plain hint with no error flag; only non-empty text is
            // checked for a valid address.
            if (emailAddress.isNullOrEmpty()) {
                // Hide hint and show default prompt/hint
                UIUtil.decorateHintText(context, false,
                        getString(R.string.sign_in_form_hint_email_address), txtLayoutEmailAddress)
            } else {
                // Check if entered value is a valid email address
                checkIfValidEmail(emailAddress)
            }
        }
    }

    private fun checkIfValidEmail(emailAddress: String?) {
        // Skip validation while the empty email address error text is shown
        if (emailAddress == getString(R.string.email_address_empty)) {
            // The placeholder message is not checked as an address; this keeps the empty-field
            // error from being replaced by the invalid-address error.
            return
        }
        // The result drives both arguments below. A valid address gives error flag false with the
        // normal hint, and an invalid one gives flag true with email_address_invalid.
        val isValidEmail = StringUtils.isValidEmail(emailAddress)
        // If the entered email is not valid, change the prompt to an error.
        // If it is valid, restore the hint
        UIUtil.decorateHintText(context, !isValidEmail,
                getString(when {
                    isValidEmail -> R.string.sign_in_form_hint_email_address
                    else -> R.string.email_address_invalid
                }), txtLayoutEmailAddress)
    }

    /**
     * The cast requires the host to be an AppCompatActivity.
     */
    private fun setupToolbar() {
        activity?.let {
            (it as AppCompatActivity?)?.run {
                // The this@LoginFragment qualifiers make these lookups use the fragment's view and
                // resources, not the activity that is the receiver inside run.
                setSupportActionBar(this@LoginFragment.toolbar)
                // Add back button to toolbar
                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    // The built-in title is hidden because toolbarTitle, set below, shows the
                    // title.
                    setDisplayShowTitleEnabled(false)
                    setHomeAsUpIndicator(R.drawable.ic_cancel_brown)
                }
                this@LoginFragment.toolbarTitle.text = this@LoginFragment.getString(R.string.sign_in)
            }
        }
    }
}

/*
 * Collects an email address, checks it as the user edits, and asks the view model to send a
 * password reset link. The Continue button validates the field and calls ForgotPasswordViewModel,
 * which reports back through showLoadingIndicator, showErrors and showSuccess. The empty-field
 * message is written into the email field itself, so the focus and validation helpers compare the
 * field text against that string to tell it apart from user input. currentEmailAddress is stored
 * just before the request so that showSuccess can pass the submitted address on through
 * AccountBus. viewModel is assigned in initializeViewModel and must exist before Continue is
 * pressed.
 */
package com.bellavia.ordering.ui.feature.account.password

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.event.account.AccountBus
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.StringUtils
import com.bellavia.ordering.util.UIUtil
import com.google.android.material.textfield.TextInputEditText

import javax.inject.Inject

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout

class ForgotPasswordFragment : BaseViewModelFragment<ForgotPasswordView>(),
    ForgotPasswordView,
    View.OnFocusChangeListener {

    // The views of fragment_forgot_password (formerly reached through kotlinx.android.synthetic)
    private val btnContinue: Button get() = requireView().findViewById(R.id.btnContinue)
    /**
     * Like btnContinue, each getter runs findViewById on requireView() at every access, so none of
     * them may be read before onCreateView or after the view is destroyed.
     */
    private val editTextEmailAddress: TextInputEditText get() = requireView().findViewById(R.id.editTextEmailAddress)
    private val txtLayoutEmailAddress: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutEmailAddress)
    private val progress: View get() = requireView().findViewById(R.id.progress)
    private val toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
    private val toolbarTitle: TextView get() = requireView().findViewById(R.id.toolbarTitle)

    /**
     * Filled by managerComponent.inject(this) in initializeViewModel and used there right away to
     * build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ForgotPasswordViewModel

    /**
     * Assigned only in sendForgotPasswordLink, after the address passes validation, so showSuccess
     * reports the address that was actually submitted.
     */
    private lateinit var currentEmailAddress: String

    companion object {

        val TAG: String = ForgotPasswordFragment::class.java.simpleName

        fun newInstance() = ForgotPasswordFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not receive the toolbar's Up
        // (android.R.id.home) clicks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Focus is requested before the listener is attached, so this first focus does not run
        // onFocusChange or force the keyboard open.
        view.findViewById<TextInputEditText>(R.id.editTextEmailAddress).requestFocus()

        view.findViewById<TextInputEditText>(R.id.editTextEmailAddress).setOnFocusChangeListener(this)
    }

    override fun onPause() {
        super.onPause()

        // Closes the keyboard so it does not stay open after the fragment leaves the foreground.
        hideSoftInput()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up arrow: the keyboard is closed first, then the press is handed to the activity's
            // back handling.
            android.R.id.home -> {
                hideSoftInput()

                activity?.onBackPressed()

                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<ForgotPasswordView> {
        // Injection must run before the next statement, because ViewModelProviders reads
        // viewModelFactory.
        managerComponent.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            ForgotPasswordViewModel::class.java)

        return viewModel
    }

    override fun setOnClickListeners() {
        btnContinue.setOnClickListener {
            sendForgotPasswordLink()
        }
    }

    /**
     * Gaining focus forces the keyboard open; handleEmailFocus then runs for both gaining and
     * losing focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Open up keyboard
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        handleEmailFocus(hasFocus)
    }

    private fun sendForgotPasswordLink() {
        // If the field had focus, clearing it fires onFocusChange(false), so handleEmailFocus
        // checks the text before it is read below.
        editTextEmailAddress.clearFocus()

        hideSoftInput()

        val emailAddress = editTextEmailAddress.text.toString().trim()

        // Blank input, or a field that still shows the error text from an earlier attempt, gets
        // the error text again in errorRed and an empty hint. For example, "   " trims to "" and
        // triggers this branch.
        if (emailAddress.isEmpty() || emailAddress == getString(R.string.email_address_empty)) {
            editTextEmailAddress.setTextColor(ContextCompat.getColor(activity!!, R.color.errorRed))
            editTextEmailAddress.setText(getString(R.string.email_address_empty))

            UIUtil.decorateHintText(activity, false, "", txtLayoutEmailAddress)
        } else {
            checkIfValidEmail(emailAddress)
        }

        // The request is sent only for non-empty text that StringUtils.isValidEmail accepts;
        // otherwise only the hint styling above changes.
        emailAddress
            .takeIf { it.isNotEmpty() && StringUtils.isValidEmail(it) }
            ?.let {
                currentEmailAddress = it

                viewModel.sendForgotPasswordLink(it)
            }
    }

    override fun showErrors(errors: List<Error>?) {
        // Results can arrive after the fragment is detached, when context would be null.
        if (!isAdded) return

        ErrorUtil.showErrors(context!!, layoutInflater, errors)
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        if (isAdded) {
            // Disabling the button while loading blocks repeat submissions; its label is blanked
            // while the progress view is shown.
            btnContinue.isEnabled = !toShow

            btnContinue.text = when(toShow) {
                true -> ""
                false -> getString(R.string.ok_continue)
            }

            progress.visibility = if (toShow) View.VISIBLE else View.GONE
        }
    }

    override fun showSuccess() {
        if (!isAdded) return

        // Clears the field, then announces the confirmation through AccountBus with the address
        // that was sent.
        editTextEmailAddress.setText("")

        AccountBus.showForgotPasswordConfirmation(currentEmailAddress)
    }

    private fun setupToolbar() {
        // The fragment's toolbar becomes the activity's support action bar, with the Up arrow
        // shown and the built-in title hidden in favour of toolbarTitle.
        with(activity as AppCompatActivity) {
            setSupportActionBar(this@ForgotPasswordFragment.toolbar)

            supportActionBar?.let { actionBar ->
                with(actionBar) {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowTitleEnabled(false)
                }

                this@ForgotPasswordFragment.toolbarTitle.text = getString(R.string.forgot_password_title)
            }
        }
    }

    private fun hideSoftInput() {
        // view can be null here, in which case a null window token is passed on.
        activity?.let { UIUtil.closeKeyboard(it, view?.windowToken) }
    }

    /**
     * When the field holds the empty-field error text, the normal email hint and appearance are
     * restored. On focus loss, blank text gets the plain hint and anything else is validated.
     */
    private fun handleEmailFocus(hasFocus: Boolean) {
        val emailAddress = editTextEmailAddress.text.toString().trim()

        if (emailAddress == getString(R.string.email_address_empty)) {
            UIUtil.decorateHintText(activity, false,
                getString(R.string.create_account_form_hint_email_address),
                txtLayoutEmailAddress)

            UIUtil.clearResetAppearance(editTextEmailAddress)
        }

        if (!hasFocus) {
            // Focus was lost
            if (emailAddress.isEmpty()) {

                UIUtil.decorateHintText(activity, false,
                    getString(R.string.create_account_form_hint_email_address),
                    txtLayoutEmailAddress)
            } else {
                // Check if valid email address
                checkIfValidEmail(emailAddress)
            }
        }
    }

    /**
     * The error text is never treated as an address. If isValidEmail returns true, the normal hint
     * is shown; if it returns false, the hint is switched to the error state with the
     * invalid-address message.
     */
    private fun checkIfValidEmail(emailAddress: String) {
        if (emailAddress != getString(R.string.email_address_empty)) {
            if (StringUtils.isValidEmail(emailAddress)) {
                UIUtil.decorateHintText(activity, false,
                    getString(R.string.create_account_form_hint_email_address),
                    txtLayoutEmailAddress)
            } else {
                UIUtil.decorateHintText(activity, true,
                    getString(R.string.email_address_invalid),
                    txtLayoutEmailAddress)
            }
        }
    }
}

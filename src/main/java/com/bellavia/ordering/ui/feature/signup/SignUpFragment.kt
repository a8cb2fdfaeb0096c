package com.bellavia.ordering.ui.feature.signup

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.auth.SignUpCredentials
import com.bellavia.ordering.model.event.account.AccountBus
import com.bellavia.ordering.model.event.signup.SignUpBus
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.ui.view.LinkTextView
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.PasswordUtil
import com.bellavia.ordering.util.StringUtils
import com.bellavia.ordering.util.UIUtil
import com.google.android.material.internal.CheckableImageButton
import android.widget.Button
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import com.bellavia.ordering.ui.view.PasswordRequirementsView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Implements SignUpView so the view model can drive the screen. It overrides the
 * BaseViewModelFragment hooks initializeViewModel and setOnClickListeners.
 */
class SignUpFragment : BaseViewModelFragment<SignUpView>(), SignUpView {

    // The views of fragment_sign_up (formerly reached through kotlinx.android.synthetic)
    private val editTextFirstName: TextInputEditText get() = requireView().findViewById(R.id.editTextFirstName)
    /**
     * Each of these getters calls findViewById through requireView() on every access. Reading one
     * before the view exists or after it is destroyed throws IllegalStateException, so listeners
     * look the views up only when they fire.
     */
    private val editTextLastName: TextInputEditText get() = requireView().findViewById(R.id.editTextLastName)
    private val editTextSignUpEmailAddress: TextInputEditText get() = requireView().findViewById(R.id.editTextSignUpEmailAddress)
    private val editTextSignUpPassword: TextInputEditText get() = requireView().findViewById(R.id.editTextSignUpPassword)
    private val editTextMobileNumber: TextInputEditText get() = requireView().findViewById(R.id.editTextMobileNumber)
    private val editTextBirthDate: TextInputEditText get() = requireView().findViewById(R.id.editTextBirthDate)
    private val editTextZipcode: TextInputEditText get() = requireView().findViewById(R.id.editTextZipcode)
    private val txtLayoutFirstname: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutFirstname)
    private val txtLayoutLastname: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutLastname)
    private val txtLayoutSignupEmailAddress: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutSignupEmailAddress)
    private val txtLayoutSignupPassword: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutSignupPassword)
    private val txtLayoutMobileNumber: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutMobileNumber)
    private val txtLayoutBirthDate: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutBirthDate)
    private val txtLayoutZipcode: TextInputLayout get() = requireView().findViewById(R.id.txtLayoutZipcode)
    /**
     * The submit button. Its text is blanked and the button disabled while a request runs.
     */
    private val signUp: Button get() = requireView().findViewById(R.id.signUp)
    /**
     * Shown in place of the submit button's text while loading.
     */
    private val loadingIndicator: View get() = requireView().findViewById(R.id.loadingIndicator)
    private val btnLoginNavigate: Button get() = requireView().findViewById(R.id.btnLoginNavigate)
    /**
     * Shown only while the password field has focus. Both the text watcher and the submit check
     * update its progress.
     */
    private val passwordRequirementsview: PasswordRequirementsView get() = requireView().findViewById(R.id.passwordRequirementsview)
    /**
     * Scrolled by handlePasswordFocus when the password field gains focus.
     */
    private val signUpScrollView: ScrollView get() = requireView().findViewById(R.id.signUpScrollView)
    private val termsAndConditions: LinkTextView get() = requireView().findViewById(R.id.termsAndConditions)
    /**
     * Installed as the support action bar in setupToolbar. Its title is shown through toolbarTitle
     * because the built-in title is turned off.
     */
    private val toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
    private val toolbarTitle: TextView get() = requireView().findViewById(R.id.toolbarTitle)

    /**
     * Assigned only in initializeViewModel. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SignUpViewModel

    /**
     * Filled in by managerComponent.inject(this) inside initializeViewModel, just before
     * ViewModelProviders uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays null until onViewCreated fetches it from the application's ManagerComponent. Every use
     * goes through ?., so an event raised before then is not recorded.
     */
    var analyticsManager: AnalyticsManager? = null

    /**
     * Link labels for the footer. They are loaded in onViewCreated before
     * showTermsAndConditionFooter reads them.
     */
    private var strPrivacyPolicy: String? = null
    private var strTermsAndConditions: String? = null
    /**
     * Holds the date in yyyy-MM-dd form, with the year replaced by 1970 when the picker sets it.
     * It stays null until a date is picked and may reach updateProfile as null.
     */
    var birthDate: String? = null

    companion object {
        /**
         * The simple class name, "SignUpFragment".
         */
        val TAG: String = SignUpFragment::class.java.simpleName

        /**
         * Create a new instance of this fragment.
         *
         * @return A new instance of fragment SignUpFragment.
         */
        fun newInstance(): SignUpFragment = SignUpFragment()
    }

    /**
     * Implementation variables for analytics tracking
     */
    private var emailAddressError = false
    /**
     * Each submit recomputes all five flags before they are passed to recordSignupError. The
     * focus-loss checks also update the email, password and mobile flags.
     */
    private var mobileNumberError = false
    private var firstNameError = false
    private var lastNameError = false
    private var passwordError = false
    /**
     * Assigned in onViewCreated from the password TextInputLayout's end-icon view.
     */
    private lateinit var passwordVisibilityToggle: CheckableImageButton


    /**
     * Without setHasOptionsMenu(true), onOptionsItemSelected would not receive the toolbar's home
     * item.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    /**
     * Order matters here: the link labels must be loaded before showTermsAndConditionFooter, and
     * the view must exist before any view getter is used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        strPrivacyPolicy = getString(R.string.privacy_policy)
        strTermsAndConditions = getString(R.string.terms_and_conditions)

        // The cast is non-nullable, so it throws if the context is null or the application is not
        // a BaseApplication.
        val baseApp = (context?.applicationContext as BaseApplication)
        val managerComponent = baseApp.getManagerComponent()
        analyticsManager = managerComponent.getAnalyticsManager()

        // Needs the host to be an AppCompatActivity; see setupToolbar.
        setupToolbar()
        showTermsAndConditionFooter()

        //Setting editor action listener for the edittext so that last character enter will request focus on birthdate field
        editTextZipcode.setOnEditorActionListener(zipCodeEditorActionListener)

        //Setting editor action listener for the edittext so that last character enter will clear focus on birthdate field
        editTextBirthDate.setOnEditorActionListener(birthDateEditorActionListener)

        // Setting editor action listener for the password so that last character enter will request focus on the mobile number field
        editTextSignUpPassword.setOnEditorActionListener(passwordEditorActionListener)

        //attach password BE password rules
        editTextSignUpPassword.addTextChangedListener(passwordTextWatcher)
        // Formats digits as a US number while typing, e.g. 2125551234 becomes (212) 555-1234,
        // which is 14 characters.
        editTextMobileNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher(Locale.US.country))

        // LengthFilter(14) matches that formatted US length. phoneNumFilter drops formatting
        // characters the user types; the submit and focus paths swap these filters and restore
        // them.
        editTextMobileNumber.filters =
                arrayOf(phoneNumFilter, InputFilter.LengthFilter(14))

        // performClick toggles the password visibility once from the state the layout starts in.
        passwordVisibilityToggle = view.findViewById(R.id.text_input_password_toggle)
        passwordVisibilityToggle.performClick()
        // Registers focus listeners on six fields; the birth date field is left out and is handled
        // by its click and editor-action listeners.
        setOnFocusChange()
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard so it does not stay open over the next screen.
        hideSoftInput()
    }

    /**
     * inject must run before the factory is read. ViewModelProviders.of(this) scopes the view
     * model to this fragment, so the same instance comes back after a configuration change.
     */
    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<SignUpView> {
        managerComponent.inject(this@SignUpFragment)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SignUpViewModel::class.java)
        return viewModel
    }

    /**
     * The home (cancel) item closes the keyboard and finishes the host activity without setting a
     * new result. The result stays RESULT_OK only if loyalty enrollment already set it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            // Cancel creating a new account
            android.R.id.home -> {
                hideSoftInput()
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * View-model callbacks can arrive after the fragment is detached, so the isAdded check keeps
     * the context!! and layoutInflater uses off a detached fragment.
     */
    override fun showErrors(errors: List<Error>) {
        if (isAdded) {
            ErrorUtil.showErrors(context!!, layoutInflater, errors)
        }
    }

    /**
     * Disabling the button while loading stops repeated submits. Hiding the indicator restores the
     * create_account label and enables the button again.
     */
    override fun showLoadingIndicator(toShow: Boolean) {
        if (isAdded) {
            if (toShow) {
                signUp.isEnabled = false
                signUp.text = ""
                loadingIndicator.visibility = View.VISIBLE
            } else {
                loadingIndicator.visibility = View.GONE
                signUp.text = getString(R.string.create_account)
                signUp.isEnabled = true
            }
        }
    }

    /**
     * Unlike the other callbacks, this one has no isAdded check; it posts to SignUpBus and records
     * analytics with the loyalty flag.
     */
    override fun showSuccess(didEnrollInLoyalty: Boolean) {
        SignUpBus.showSignUpSuccess()
        analyticsManager?.recordSignupSuccess(
                AnalyticsManager.Event.SIGNUP_REGISTRATION_SUCCESS,
                didEnrollInLoyalty
        )
    }

    /**
     * Called after the account is created, to send the optional profile fields. The zip code goes
     * only if it is exactly 5 characters: "02134" is sent and "0213" becomes null. birthDate is
     * sent as stored, in the 1970 form or null.
     */
    override fun signUpSuccessful() {
        if (isAdded) {
            val validZipCode =
                if (editTextZipcode.text.toString().length == 5) editTextZipcode.text.toString() else null

            viewModel.updateProfile(birthDate, validZipCode)
        }
    }

    /**
     * Records the loyalty event, notifies AccountBus and marks the host activity's result as
     * RESULT_OK. Nothing happens if the fragment is detached.
     */
    override fun showLoyaltyEnrollmentSuccess() {
        if (isAdded) {
            analyticsManager?.recordEventWithParam(
                    AnalyticsManager.Event.LOYALTY_ENROLLMENT,
                    AnalyticsManager.Param.LOYALTY_ENROLLED_FROM,
                    AnalyticsManager.LoyaltyParamValue.NEW_ACCOUNT.toString()
            )
            AccountBus.loyaltyEnrollmentSuccessful()
            activity?.setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Sets up the click listeners. The Sign-Up button checks whether the input is valid. If it is,
     * we make a call to signUp() in our view model, otherwise a sign-up error event is recorded.
     */
    override fun setOnClickListeners() {
        // The submit listener is registered through InstrumentationCallbacks rather than with a
        // plain setOnClickListener.
        InstrumentationCallbacks.setOnClickListenerCalled(signUp, View.OnClickListener {
            //clear focus on fields
            editTextFirstName.clearFocus()
            // Clearing focus runs the focused field's focus-loss handler, so its hint is refreshed
            // before the submit checks below.
            editTextLastName.clearFocus()
            editTextSignUpEmailAddress.clearFocus()
            editTextSignUpPassword.clearFocus()
            editTextMobileNumber.clearFocus()
            editTextBirthDate.clearFocus()
            editTextZipcode.clearFocus()

            hideSoftInput()
            // publicEnrollment is never changed and reaches SignUpCredentials as false.
            var pass = false
            var email = ""
            var publicEnrollment = false
            var mobileNo:String
            var password: String
            val validBirthDate: Boolean
            val validZipCode: Boolean

            //if editTextFirstName is empty, show error hint
            val trimFirstName = editTextFirstName.text.toString().trim()
            // The empty-field message also counts as empty, so submitting twice does not take that
            // message for a name. trimFirstName keeps the text read before the message is written,
            // so the final check still sees "".
            if (trimFirstName.isNullOrEmpty() || (trimFirstName == getString(R.string.first_name_empty))) {
                firstNameError = true
                editTextFirstName.setTextColor(
                        ContextCompat.getColor(context!!, R.color.errorRed)
                )
                // Writes the red message into the field. handleFirstNameFocus later recognises
                // this exact text and resets the field's look.
                editTextFirstName.setText(getString(R.string.first_name_empty))
                // Called with false and an empty string, unlike the true-plus-message calls used
                // for invalid values; the message in the field carries the error.
                UIUtil.decorateHintText(
                        activity,
                        false,
                        "",
                        txtLayoutFirstname
                )
            } else {
                // No hint update here; the focus-loss handler for this field already shows the
                // invalid-name hint.
                firstNameError = !StringUtils.isValidName(trimFirstName)
            }


            //if editTextLastName is empty, show error hint
            val trimLastName = editTextLastName.text.toString().trim()
            // Same rules as the first name: empty or the empty-field message sets lastNameError,
            // otherwise the flag follows StringUtils.isValidName.
            if (trimLastName.isNullOrEmpty() || (trimLastName == getString(R.string.last_name_empty))) {
                lastNameError = true

                editTextLastName.setTextColor(
                        ContextCompat.getColor(context!!, R.color.errorRed)
                )
                editTextLastName.setText(getString(R.string.last_name_empty))

                UIUtil.decorateHintText(
                        activity,
                        false,
                        "",
                        txtLayoutLastname
                )
            } else {
                lastNameError = !StringUtils.isValidName(trimLastName)
            }


            //Checking if valid email address
            email = editTextSignUpEmailAddress.text.toString()
            // email holds the typed text, not the message written below, so the final check sees
            // the original empty string.
            if (email.isNullOrEmpty() || (email == getString(R.string.email_address_empty))) {
                editTextSignUpEmailAddress.setTextColor(
                        ContextCompat.getColor(context!!, R.color.errorRed)
                )
                editTextSignUpEmailAddress.setText(getString(R.string.email_address_empty))

                UIUtil.decorateHintText(
                        activity,
                        false,
                        "",
                        txtLayoutSignupEmailAddress
                )

                emailAddressError = true
            } else {
                // Updates the hint and sets emailAddressError to the opposite of
                // StringUtils.isValidEmail.
                checkIfValidEmail(email)
            }


            //password validation
            password = editTextSignUpPassword.text.toString()
            // Computed from the text read before any message is written, so an empty field is
            // tested as "". The final check also requires password to be non-empty.
            pass = PasswordUtil.isValidPassword(password)


            if (password.isNullOrEmpty() || (password == getString(R.string.password_empty))) {
                editTextSignUpPassword.setTextColor(
                        ContextCompat.getColor(context!!, R.color.errorRed)
                )
                editTextSignUpPassword.setText(getString(R.string.password_empty))
                UIUtil.decorateHintText(
                        activity,
                        false,
                        "",
                        txtLayoutSignupPassword
                )
                passwordError = true
            } else {
                // true marks this as the post-submit check for the requirements view.
                // checkIfValidPassword then sets the hint and passwordError.
                validatePassword(true)
                checkIfValidPassword(password)
            }

            //Checking if valid mobile number
            mobileNo = editTextMobileNumber.text.toString()
            if (mobileNo.isNullOrEmpty() || (mobileNo == getString(R.string.mobile_no_empty))) {

                // While the empty-field message shows, the filters are replaced by a single
                // LengthFilter one character longer than the message, so the 14-character limit
                // cannot cut it short.
                editTextMobileNumber.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(getString(R.string.mobile_no_empty).length + 1))
                editTextMobileNumber.setTextColor(
                        ContextCompat.getColor(context!!, R.color.errorRed)
                )
                editTextMobileNumber.setText(getString(R.string.mobile_no_empty))
                UIUtil.decorateHintText(
                        activity,
                        false,
                        "",
                        txtLayoutMobileNumber
                )
                mobileNumberError = true
            } else {
                // A real number is present, so the normal filters come back in case the message
                // path replaced them earlier.
                editTextMobileNumber.filters =
                        arrayOf(phoneNumFilter, InputFilter.LengthFilter(14))
                checkIfValidMobileNo(mobileNo)
            }

            //Check if valid BirthDate
            if (!birthDate.isNullOrEmpty()) {
                val date: Date = DateUtil.parseDateFromString(birthDate, "yyyy-MM-dd")
                if (date.after(Date())) {
                    showBirthdayError()
                    validBirthDate = false
                } else {
                    validBirthDate = true
                }
            } else {
                validBirthDate = true
            }


            //Check if valid ZipCode
            val zipCode: String = editTextZipcode.text.toString()
            // The zip code is optional: empty passes, and anything else must be exactly 5
            // characters. "1234" and "123456" fail, "12345" passes.
            if (zipCode.isNotEmpty() && zipCode.length != 5) {
                UIUtil.decorateHintText(
                        activity,
                        true,
                        getString(R.string.invalid_zip_code),
                        txtLayoutZipcode
                )

                // Taking focus and then clearing it runs handleZipCodeFocus(false), which applies
                // the same invalid-zip hint through the focus path.
                editTextZipcode.requestFocus()
                editTextZipcode.clearFocus()
                validZipCode = false

            } else {
                validZipCode = true
            }


            //sign up only when every field is valid, otherwise record the errors
            if (trimFirstName.isNotEmpty() &&
                    !(trimFirstName.equals(getString(R.string.first_name_empty), true)) &&
                    StringUtils.isValidName(trimFirstName) && trimLastName.isNotEmpty() &&
                    !(trimLastName.equals(getString(R.string.last_name_empty), true)) &&
                    StringUtils.isValidName(trimLastName) &&
                    password.isNotEmpty() &&
                    email.isNotEmpty() && StringUtils.isValidEmail(email) &&
                    mobileNo.isNotEmpty() && StringUtils.isValidMobileNo(mobileNo) &&
                    pass && validZipCode && validBirthDate
            ) {
                // mobileNo is the text as shown, including any formatting the watcher inserted,
                // such as "(212) 555-1234".
                var signUpCredentials =
                        SignUpCredentials(publicEnrollment, email, trimFirstName, trimLastName, password, mobileNo)
                viewModel.signUp(signUpCredentials)
            } else {
                // The zip and birth date flags are negated because the local values mean valid,
                // while the other arguments mean error.
                analyticsManager?.recordSignupError(
                        AnalyticsManager.Event.SIGNUP_REGISTRATION_ERROR,
                        firstNameError,
                        lastNameError,
                        emailAddressError,
                        passwordError,
                        mobileNumberError,
                        !validZipCode,
                        !validBirthDate
                )
            }
        })

        // The sign-in link only posts signInClicked on SignUpBus; whatever receives that event
        // does the navigation.
        InstrumentationCallbacks.setOnClickListenerCalled(btnLoginNavigate, View.OnClickListener {
            SignUpBus.signInClicked()
        })
        // The date picker's click listener is registered here too, so it exists only after
        // setOnClickListeners runs.
        setOnBirthDateClickListener()
    }

    /**
     * The field only takes focus while it is focusable in touch mode, so that is switched on just
     * for requestFocus and off again. performClick then opens the date picker through the listener
     * set in setOnBirthDateClickListener. Other actions return false, so the keyboard's default
     * handling runs.
     */
    private var zipCodeEditorActionListener: TextView.OnEditorActionListener =
            TextView.OnEditorActionListener { v, actionId, _ ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    editTextBirthDate.setFocusableInTouchMode(true);
                    editTextBirthDate.requestFocus();
                    editTextBirthDate.setFocusableInTouchMode(false);
                    editTextBirthDate.performClick();
                    handled = true
                }
                handled
            }

    /**
     * On NEXT from the birth date field, the keyboard closes and focus is dropped, which ends the
     * form's keyboard flow.
     */
    private var birthDateEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            hideSoftInput()
            editTextBirthDate.clearFocus()
            handled = true

        }
        handled
    }


    // Listener that results in the focus being shifted to mobile number field
    private var passwordEditorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            editTextMobileNumber.requestFocus()
            handled = true
        }
        handled
    }


    /**
     * Filter to block usual special characters like (+),(-),(),(.),(/)
     */
    var phoneNumFilter = InputFilter { source, start, end, dest, dstart, dend ->
        var result: CharSequence? = null
        // Returning null keeps the insertion as is, and "" drops it. The check is whether the
        // whole inserted text occurs in the blocked set, so a typed "-", "N" or space is dropped,
        // while a multi-character paste such as "555-1234" passes.
        if (source != null) {
            val blockCharacterSet = "#*-()/.+;N, "
            if (blockCharacterSet.contains("" + source)) {
                result = ""
            }
        }
        result
    }

    /**
     * Text watcher for validating the password
     */
    private val passwordTextWatcher: TextWatcher = object : TextWatcher {
        // Runs on every edit with isPostSubmitCheck false, so the requirements view shows live
        // progress.
        override fun afterTextChanged(s: Editable) {
            validatePassword(false)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Passes the field's current text and whether this is the post-submit check to the
     * requirements view.
     */
    private fun validatePassword(isPostSubmitCheck: Boolean) {
        passwordRequirementsview.setPasswordProgress(
                editTextSignUpPassword.text.toString(), isPostSubmitCheck
        )
    }

    /**
     * Method to hide Keypad
     */
    fun hideSoftInput() {
        // Does nothing when the fragment has no view; otherwise it closes the keyboard using the
        // view's window token.
        if (view != null) UIUtil.closeKeyboard(activity, view?.windowToken)
    }

    /**
     * Listener method to set focus change for textfields available at this screen
     */
    private fun setOnFocusChange() {
        // Every registration routes to onFocusChange, which picks the handler by view id.
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextFirstName,
                View.OnFocusChangeListener { v, hasFocus ->
                    onFocusChange(v, hasFocus)
                })

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextLastName,
                View.OnFocusChangeListener { v, hasFocus ->
                    onFocusChange(v, hasFocus)
                })

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextSignUpEmailAddress,
                View.OnFocusChangeListener { v, hasFocus ->
                    onFocusChange(v, hasFocus)
                })

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextSignUpPassword,
                View.OnFocusChangeListener { v, hasFocus ->
                    onFocusChange(v, hasFocus)
                })

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextMobileNumber,
                View.OnFocusChangeListener { v, hasFocus ->
                    onFocusChange(v, hasFocus)
                })

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextZipcode,
                View.OnFocusChangeListener { v, hasFocus ->
                    onFocusChange(v, hasFocus)
                })
    }

    /**
     * Ids without a case, such as the birth date field, are ignored.
     */
    private fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.editTextFirstName -> {

                handleFirstNameFocus(hasFocus)
            }
            R.id.editTextLastName -> {
                handleLastNameFocus(hasFocus)

            }
            R.id.editTextSignUpEmailAddress -> {
                handleEmailFocus(hasFocus)

            }
            R.id.editTextSignUpPassword -> {
                handlePasswordFocus(hasFocus)


            }
            R.id.editTextMobileNumber -> {
                handleMobileNoFocus(hasFocus)

            }
            R.id.editTextZipcode -> {
                handleZipCodeFocus(hasFocus)

            }
        }
    }

    /**
     * Acts only on focus loss. Empty restores the normal hint and appearance, a length other than
     * 5 shows the invalid-zip error, and exactly 5 restores the zipcode hint and appearance and
     * writes the same text back.
     */
    private fun handleZipCodeFocus(hasFocus: Boolean) {
        val zipCode = editTextZipcode.text.toString()
        if (!hasFocus) {
            when {
                zipCode.isEmpty() -> {
                    // Set normal hint
                    UIUtil.decorateHintText(
                            activity,
                            false,
                            getString(R.string.create_account_form_hint_zipcode),
                            txtLayoutZipcode
                    )
                    UIUtil.clearResetAppearance(editTextZipcode)
                }
                zipCode.length != 5 -> {
                    UIUtil.decorateHintText(
                            activity,
                            true,
                            getString(R.string.invalid_zip_code),
                            txtLayoutZipcode
                    )
                }
                else -> {
                    // Set normal hint
                    UIUtil.decorateHintText(
                            activity,
                            false,
                            getString(R.string.zipcode),
                            txtLayoutZipcode
                    )
                    UIUtil.clearResetAppearance(editTextZipcode)
                    editTextZipcode.setText(zipCode)
                }

            }
        }
    }

    /**
     * Method to handle first name focus
     */
    private fun handleFirstNameFocus(hasFocus: Boolean) {
        // The empty-field message is recognised on both focus gain and loss, and the field's look
        // is reset. On loss, an empty field gets the normal hint and anything else is checked for
        // validity.
        val firstName = editTextFirstName.text.toString()
        if (firstName == getString(R.string.first_name_empty)) {
            UIUtil.decorateHintText(
                    activity,
                    false,
                    getString(R.string.create_account_form_hint_first_name),
                    txtLayoutFirstname
            )
            UIUtil.clearResetAppearance(editTextFirstName)
        }
        if (!hasFocus) {
            when {
                firstName.isEmpty() -> {
                    // Set normal hint
                    UIUtil.decorateHintText(
                            activity,
                            false,
                            getString(R.string.create_account_form_hint_first_name),
                            txtLayoutFirstname
                    )
                }
                else -> {
                    // Set "invalid first name" hint and check if field is valid
                    checkIfValidFirstName(firstName)
                }
            }
        }
    }

    /**
     * Skips the empty-field message. Updates only the hint; firstNameError is set by the submit
     * check alone.
     */
    private fun checkIfValidFirstName(firstName: String) {
        if (firstName != getString(R.string.first_name_empty)) {
            if (StringUtils.isValidName(firstName)) {
                UIUtil.decorateHintText(
                        activity,
                        false,
                        getString(R.string.create_account_form_hint_first_name),
                        txtLayoutFirstname
                )
            } else {
                UIUtil.decorateHintText(
                        activity,
                        true,
                        getString(R.string.first_name_invalid),
                        txtLayoutFirstname
                )
            }
        }
    }

    /**
     * Method to handle last name focus
     */
    private fun handleLastNameFocus(hasFocus: Boolean) {
        // Same handling as the first name, using the last-name message and hint strings.
        val lastName = editTextLastName.text.toString()
        if (lastName == getString(R.string.last_name_empty)) {
            UIUtil.decorateHintText(
                    activity,
                    false,
                    getString(R.string.create_account_form_hint_last_name),
                    txtLayoutLastname
            )
            UIUtil.clearResetAppearance(editTextLastName)
        }
        if (!hasFocus) {
            when {
                lastName.isNullOrEmpty() -> {
                    // Set normal hint
                    UIUtil.decorateHintText(
                            activity,
                            false,
                            getString(R.string.create_account_form_hint_last_name),
                            txtLayoutLastname
                    )
                }
                else -> {
                    // Set "invalid last name" hint and check if field is valid
                    checkIfValidLastName(lastName)
                }
            }
        }
    }

    /**
     * Like checkIfValidFirstName: it updates only the hint and leaves lastNameError to the submit
     * check.
     */
    private fun checkIfValidLastName(lastName: String) {
        if (lastName != getString(R.string.last_name_empty)) {
            if (StringUtils.isValidName(lastName)) {
                UIUtil.decorateHintText(
                        activity,
                        false,
                        getString(R.string.create_account_form_hint_last_name),
                        txtLayoutLastname
                )
            } else {
                UIUtil.decorateHintText(
                        activity,
                        true,
                        getString(R.string.last_name_invalid),
                        txtLayoutLastname
                )
            }
        }
    }

    /**
     * Method to handle email focus
     */
    private fun handleEmailFocus(hasFocus: Boolean) {
        // Resets a field showing the email empty-field message on any focus change; on loss it
        // shows the normal hint for an empty field or validates the text.
        val email = editTextSignUpEmailAddress.text.toString()
        if (email == getString(R.string.email_address_empty)) {
            UIUtil.decorateHintText(
                    activity,
                    false,
                    getString(R.string.create_account_form_hint_email_address),
                    txtLayoutSignupEmailAddress
            )
            UIUtil.clearResetAppearance(editTextSignUpEmailAddress)
        }
        if (!hasFocus) {
            when {
                email.isNullOrEmpty() -> {
                    // Set normal hint
                    UIUtil.decorateHintText(
                            activity,
                            false,
                            getString(R.string.create_account_form_hint_email_address),
                            txtLayoutSignupEmailAddress
                    )
                }
                else -> {
                    checkIfValidEmail(email)
                }
            }
        }
    }

    /**
     * Skips the empty-field message, so the emailAddressError set by submit stays true until real
     * text is checked.
     */
    private fun checkIfValidEmail(emailAddress: String) {
        if (emailAddress != getString(R.string.email_address_empty)) {
            val isValidEmail = StringUtils.isValidEmail(emailAddress)
            if (isValidEmail) {
                UIUtil.decorateHintText(
                        activity,
                        false,
                        getString(R.string.create_account_form_hint_email_address),
                        txtLayoutSignupEmailAddress
                )
            } else {
                UIUtil.decorateHintText(
                        activity,
                        true,
                        getString(R.string.email_address_invalid),
                        txtLayoutSignupEmailAddress
                )
            }
            emailAddressError = !isValidEmail
        }
    }


    /**
     * Method to handle password focus
     */
    private fun handlePasswordFocus(hasFocus: Boolean) {
        // On focus gain, the requirements view appears and the scroll view moves to the bottom
        // edge of the first-name layout. On loss the view hides and the password is checked unless
        // empty.
        val password = editTextSignUpPassword.text.toString()
        if (password == getString(R.string.password_empty)) {
            UIUtil.decorateHintText(
                    activity,
                    false,
                    getString(R.string.create_account_form_hint_password),
                    txtLayoutSignupPassword
            )
            UIUtil.clearResetAppearance(editTextSignUpPassword)
        }
        passwordRequirementsview.visibility = if (hasFocus) View.VISIBLE else View.GONE
        if (hasFocus) {
            signUpScrollView.scrollTo(
                    0,
                    txtLayoutFirstname.bottom
            )
        } else {
            when {
                password.isNullOrEmpty() -> {
                    // Set normal hint
                    UIUtil.decorateHintText(
                            activity,
                            false,
                            getString(R.string.create_account_form_hint_password),
                            txtLayoutSignupPassword
                    )
                }
                else -> {
                    checkIfValidPassword(password)
                }
            }
        }
    }

    /**
     * Skips the empty-field message; otherwise it sets the hint and passwordError from
     * PasswordUtil.isValidPassword.
     */
    private fun checkIfValidPassword(password: String) {
        if (password != getString(R.string.password_empty)) {
            val isValidPassword = PasswordUtil.isValidPassword(password)
            if (isValidPassword) {
                UIUtil.decorateHintText(
                        activity,
                        false,
                        getString(R.string.create_account_form_hint_password),
                        txtLayoutSignupPassword
                )
            } else {
                UIUtil.decorateHintText(
                        activity,
                        true,
                        getString(R.string.password_invalid),
                        txtLayoutSignupPassword
                )
            }
            passwordError = !isValidPassword
        }
    }

    /**
     * Method to handle mobile no focus
     */
    private fun handleMobileNoFocus(hasFocus: Boolean) {
        // When the empty-field message is recognised, the phone filters are restored, because
        // submit replaced them with a single LengthFilter while the message was shown.
        val mobileNumber = editTextMobileNumber.text.toString()
        if (mobileNumber == getString(R.string.mobile_no_empty)) {
            editTextMobileNumber.filters = arrayOf(phoneNumFilter, InputFilter.LengthFilter(14))
            UIUtil.decorateHintText(
                    activity,
                    false,
                    getString(R.string.create_account_form_hint_phone_no),
                    txtLayoutMobileNumber
            )
            UIUtil.clearResetAppearance(editTextMobileNumber)
        }
        if (!hasFocus) {
            when {
                mobileNumber.isNullOrEmpty() -> {
                    // Restores the phone filters on focus loss of an empty field as well.
                    editTextMobileNumber.filters =
                            arrayOf(phoneNumFilter, InputFilter.LengthFilter(14))
                    // Set normal hint
                    UIUtil.decorateHintText(
                            activity,
                            false,
                            getString(R.string.create_account_form_hint_phone_no),
                            txtLayoutMobileNumber
                    )
                }
                else -> {
                    checkIfValidMobileNo(mobileNumber)
                }
            }
        }
    }

    /**
     * Sets mobileNumberError both ways, so a later valid entry clears an error from an earlier
     * check.
     */
    private fun checkIfValidMobileNo(mobileNumber: String) {
        if (mobileNumber != getString(R.string.mobile_no_empty)) {
            val isValidMobileNo = StringUtils.isValidMobileNo(mobileNumber)
            if (isValidMobileNo) {
                UIUtil.decorateHintText(
                        activity,
                        false,
                        getString(R.string.create_account_form_hint_phone_no),
                        txtLayoutMobileNumber
                )
                mobileNumberError = false
            } else {
                UIUtil.decorateHintText(
                        activity,
                        true,
                        getString(R.string.mobile_no_invalid),
                        txtLayoutMobileNumber
                )
                mobileNumberError = true
            }
        }
    }

    /**
     * Shows the invalid birth date hint, then briefly focuses the field by toggling
     * focusable-in-touch-mode around requestFocus, and drops focus again.
     */
    private fun showBirthdayError(){
        UIUtil.decorateHintText(
                activity,
                true,
                getString(R.string.invalid_birth_date),
                txtLayoutBirthDate
        )
        editTextBirthDate.setFocusableInTouchMode(true);
        editTextBirthDate.requestFocus();
        editTextBirthDate.setFocusableInTouchMode(false);
        editTextBirthDate.clearFocus()
    }

    /**
     * Pairs the labels loaded in onViewCreated with their URL strings and hands both to
     * LinkTextView.
     */
    private fun showTermsAndConditionFooter() {

        termsAndConditions.setLinks(
                LinkTextView.LinkText(strPrivacyPolicy, getString(R.string.url_privacy_policy)),
                LinkTextView.LinkText(strTermsAndConditions, getString(R.string.url_terms_conditions))
        )
    }

    /**
     * The cast assumes the host is an AppCompatActivity. The cancel icon is the up indicator, so
     * tapping it reaches onOptionsItemSelected as android.R.id.home.
     */
    private fun setupToolbar() {

        // Set the toolbar
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)

        // Back button
        appCompatActivity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_cancel_brown)
            toolbarTitle.text = getString(R.string.create_account)
        }
    }


    /**
     * The picker opens on today if no date is stored, otherwise on the stored date. Months drop by
     * 1 because DatePickerDialog counts them from 0: "1970-03-07" opens at 1970, month 2, day 7.
     * Because the year is stored as 1970, reopening starts in 1970.
     */
    private fun setOnBirthDateClickListener(){
        InstrumentationCallbacks.setOnClickListenerCalled(editTextBirthDate, View.OnClickListener {

            var currentYear = 0
            var currentMonth = 0
            var currentDate = 0

            if (birthDate == null) {
                val today = DateUtil.formatCurrentDate("yyyy-MM-dd")

                currentYear = DateUtil.formatDate("yyyy-MM-dd", today, "yyyy").toInt()
                currentMonth = (DateUtil.formatDate("yyyy-MM-dd", today, "MM").toInt()) - 1
                currentDate = DateUtil.formatDate("yyyy-MM-dd", today, "dd").toInt()
            } else {
                currentYear = DateUtil.formatDate("yyyy-MM-dd", birthDate, "yyyy").toInt()
                currentMonth = (DateUtil.formatDate("yyyy-MM-dd", birthDate, "MM").toInt()) - 1
                currentDate = DateUtil.formatDate("yyyy-MM-dd", birthDate, "dd").toInt()
            }

            val datePickerDialog = DatePickerDialog(
                    context!!,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        birthDate = "" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth
                        // The date is first built without padding, e.g. "1990-3-7" for 7 March
                        // 1990, then passed through DateUtil.formatDate with yyyy-MM-dd as both
                        // the input and output pattern.
                        birthDate =
                                DateUtil.formatDate("yyyy-MM-dd", birthDate, "yyyy-MM-dd")

                        // The text shown in the field is built here, before the year is replaced,
                        // so the field keeps the year that was picked.
                        val dateString =
                                DateUtil.formatDate("yyyy-MM-dd", birthDate, "MMMM dd, yyyy")

                        // Only month and day are kept; the year is replaced with 1970
                        val mDob = birthDate?.split("-")?.toTypedArray()
                        // Splitting on "-" puts the month at index 1 and the day at index 2.
                        if (mDob != null) {
                            // E.g. "1990-03-07" is stored as "1970-03-07", while the field still
                            // shows the 1990 date.
                            birthDate = "1970-" + mDob.get(1) + "-" + mDob.get(2)
                        }
                        // Set date of birth in the view
                        if (!dateString.isNullOrEmpty()) {
                            editTextBirthDate.setText(dateString)
                            // Parses the stored 1970 date to compare it with now.
                            val date: Date = DateUtil.parseDateFromString(birthDate, "yyyy-MM-dd")
                            if (date.after(Date())) {
                                showBirthdayError()
                            } else {
                                UIUtil.decorateHintText(
                                        activity,
                                        false,
                                        getString(R.string.create_account_form_hint_birthday),
                                        txtLayoutBirthDate)
                            }

                        }
                    },
                    currentYear, currentMonth, currentDate)

            // Runs after both setting and cancelling a date, so the keyboard closes and focus
            // leaves the field either way.
            datePickerDialog.setOnDismissListener {
                hideSoftInput()
                editTextBirthDate.clearFocus()
            }

            // Closes the keyboard before the dialog opens over the form.
            hideSoftInput()
            datePickerDialog.show()
        })

    }

}

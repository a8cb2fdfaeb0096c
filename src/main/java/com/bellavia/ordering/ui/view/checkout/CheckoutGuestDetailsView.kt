/*
 * Collects a guest's name, email and phone at checkout, checks each field, and shows errors inside
 * the form itself. The constructor inflates the layout and reads a delivery flag that picks the
 * name wording. showGuestFields(true) then installs the filters, text watchers and focus
 * listeners, and the per-field checks on blur depend on them. Each field's state is recomputed
 * from its current text by the three validation getters, and setValidationState writes the result
 * back into the field, its hint and the dividers. An empty field is marked by replacing its text
 * with the required-error message, so the getters read that text back as ERROR.
 */
package com.bellavia.ordering.ui.view.checkout

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellavia.ordering.R
import com.bellavia.ordering.model.user.ProfileInfo
import com.bellavia.ordering.util.ActivityUtils
import com.bellavia.ordering.util.StringUtils
import com.bellavia.ordering.util.UIUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout


import java.util.Locale

class CheckoutGuestDetailsView : LinearLayout {
    private lateinit var nameRequiredError: String
    private lateinit var emailRequiredError: String
    private lateinit var phoneRequiredError: String
    private lateinit var nameInvalidError: String
    private lateinit var emailInvalidError: String
    private lateinit var phoneInvalidError: String
    private lateinit var nameText: String
    private lateinit var emailText: String
    private lateinit var phoneText: String
    /**
     * Read from the first styleable attribute in the three-argument constructor and never changed
     * afterwards. It picks the name error, the name hint and the fulfilment info wording.
     */
    private var isDelivery = false
    /**
     * Once showGuestFields(true) has attached the watcher, this is notified after every text
     * change in any of the three fields. It is cleared in onDetachedFromWindow.
     */
    private var listener: GuestDetailsChangeListener? = null
    /**
     * The view lookups are lazy so they resolve on first use, which comes after the constructor
     * has inflated the layout. A lookup touched before that inflate call would search a
     * still-empty view group and cache the result.
     */
    private val txtLayoutName by lazy { findViewById<TextInputLayout>(R.id.txtLayoutName) }
    private val txtLayoutEmail by lazy { findViewById<TextInputLayout>(R.id.txtLayoutEmail) }
    private val txtLayoutPhone by lazy { findViewById<TextInputLayout>(R.id.txtLayoutPhone) }
    private val name by lazy { findViewById<TextInputEditText>(R.id.name) }
    private val email by lazy { findViewById<TextInputEditText>(R.id.email) }
    private val phone by lazy { findViewById<TextInputEditText>(R.id.phone) }
    private val nameContainer by lazy { findViewById<View>(R.id.nameContainer) }
    private val emailContainer by lazy { findViewById<View>(R.id.emailContainer) }
    private val phoneContainer by lazy { findViewById<View>(R.id.phoneContainer) }
    private val topGuestDivider by lazy { findViewById<View>(R.id.topGuestDivider) }
    private val bottomGuestDivider by lazy { findViewById<View>(R.id.bottomGuestDivider) }
    private val fulfilmentInfo by lazy { findViewById<TextView>(R.id.fulfilmentInfo) }

    constructor(context: Context) : this(context, null, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    /**
     * Non-lazy property initializers, such as the watchers and filters declared further down, run
     * before this body. The lazy view lookups wait until first use.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        // Attaches the inflated children directly to this LinearLayout, which is why the lookups
        // above can call findViewById on this view.
        inflater.inflate(R.layout.partial_guest_input_fields, this, true)
        orientation = VERTICAL
        // Without attrs, isDelivery stays false and the non-delivery wording is used.
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.CheckoutGuestDetailsView, 0, 0)
            // Index 0 of the returned array is the first attribute in the CheckoutGuestDetailsView
            // styleable. A missing value gives false, and the array is recycled once read.
            isDelivery = a.getBoolean(0, false)
            a.recycle()
        }
        // The validation getters compare field text against these required-error strings, so every
        // string here must be set before any validation runs.
        nameRequiredError = resources.getString(
            if (isDelivery) R.string.name_required else R.string.checkout_first_name_required
        )
        emailRequiredError = resources.getString(R.string.checkout_email_required)
        phoneRequiredError = resources.getString(R.string.checkout_phone_required)
        nameInvalidError = resources.getString(R.string.name_invalid)
        emailInvalidError = resources.getString(R.string.checkout_email_invalid)
        phoneInvalidError = resources.getString(R.string.checkout_phone_invalid)
        nameText = resources.getString(
            if (isDelivery) R.string.delivery_form_hint_customer_name else R.string.checkout_first_name
        )
        UIUtil.decorateHintText(context, false, nameText, txtLayoutName)
        emailText = resources.getString(R.string.checkout_email_address)
        UIUtil.decorateHintText(context, false, emailText, txtLayoutEmail)
        phoneText = resources.getString(R.string.checkout_phone)
        UIUtil.decorateHintText(context, false, phoneText, txtLayoutPhone)
    }

    /**
     * Formats phone input for the US region as the user types. setValidationState removes it and
     * re-adds it together with guestTextWatcher.
     */
    private val phoneFormattingWatcher = PhoneNumberFormattingTextWatcher(Locale.US.country)

    // Drops input that is made up only of the listed formatting symbols
    private val phoneNumFilter =
        InputFilter { source: CharSequence?, _: Int, _: Int, _: Spanned?, _: Int, _: Int ->
            if (source != null && "#*-()/.+;N, ".contains(source.toString())) "" else null
        }
    /**
     * Only afterTextChanged does work. Every edit, including the setText calls in showGuestInfo
     * and setValidationState, triggers onDetailsChanged on the current listener, if one is set.
     */
    private val guestTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            listener?.onDetailsChanged()
        }
    }
    /**
     * Consumes only the Done action: it closes the keyboard through the activity's window token
     * and drops focus from the email field, which makes the focus listener validate the email. Any
     * other action returns false, so the default handling still runs.
     */
    private val emailEditorActionListener =
        TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            var handled = false

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UIUtil.closeKeyboard(
                    ActivityUtils.getActivity(context)?.applicationContext,
                    ActivityUtils.getActivity(context)?.window?.decorView?.rootView?.windowToken
                )
                email.clearFocus()
                handled = true
            }
            handled
        }

    fun getListener(): GuestDetailsChangeListener? {
        return listener
    }

    fun setListener(listener: GuestDetailsChangeListener?) {
        this.listener = listener
    }

    /**
     * Removes the watchers, focus listeners and change listener installed by showGuestFields(true)
     * and setListener, while the filters and the email editor action listener stay. After the view
     * is attached again, showGuestFields(true) must run again to restore them.
     */
    override fun onDetachedFromWindow() {
        name.removeTextChangedListener(guestTextWatcher)
        phone.removeTextChangedListener(guestTextWatcher)
        email.removeTextChangedListener(guestTextWatcher)
        name.onFocusChangeListener = null
        phone.onFocusChangeListener = null
        email.onFocusChangeListener = null
        listener = null
        super.onDetachedFromWindow()
    }

    /**
     * ERROR means the field currently holds its own required-error text, and EMPTY means it has no
     * text. INVALID means the text fails its StringUtils check, and VALID covers everything else.
     */
    private enum class FieldValidation {
        ERROR, EMPTY, INVALID, VALID
    }

    /**
     * With the default false, every part of the guest form is hidden, including this view itself.
     * The top divider is hidden in both branches, and only updateDividerState shows it after a
     * field is found not valid.
     */
    fun showGuestFields(show: Boolean = false) {
        if (show) {
            visibility = VISIBLE
            nameContainer.visibility = VISIBLE
            emailContainer.visibility = VISIBLE
            phoneContainer.visibility = VISIBLE
            topGuestDivider.visibility = GONE
            bottomGuestDivider.visibility = VISIBLE
            // Caps the phone field at 14 characters, and that count includes the separators
            // inserted by the formatting watcher.
            phone.filters = arrayOf(phoneNumFilter, LengthFilter(14))
            phone.addTextChangedListener(
                phoneFormattingWatcher
            )
            phone.addTextChangedListener(guestTextWatcher)
            name.addTextChangedListener(guestTextWatcher)
            email.addTextChangedListener(guestTextWatcher)
            email.setOnEditorActionListener(
                emailEditorActionListener
            )
            // One shared listener serves all three fields and dispatches on the view id, so each
            // field's handler is reached only while its id matches a branch.
            name.onFocusChangeListener =
                fieldsFocusChangeListener
            phone.onFocusChangeListener =
                fieldsFocusChangeListener
            email.onFocusChangeListener =
                fieldsFocusChangeListener
            fulfilmentInfo.visibility = VISIBLE
            fulfilmentInfo.setText(
                if (isDelivery) R.string.delivery_info else R.string.pickup_info
            )
        } else {
            visibility = GONE
            nameContainer.visibility = GONE
            emailContainer.visibility = GONE
            phoneContainer.visibility = GONE
            topGuestDivider.visibility = GONE
            bottomGuestDivider.visibility = GONE
            fulfilmentInfo.visibility = GONE
        }
    }

    /**
     * Fields are filled only for guest profiles. Each setText passes through the attached
     * watchers, so a listener hears one change per field.
     */
    fun showGuestInfo(guestInfo: ProfileInfo) {
        // The shared placeholder guest account leaves the fields untouched
        if (guestInfo.isGuest && guestInfo.email != "GuestUser@ordering.example") {
            name.setText(guestInfo.firstName)
            email.setText(guestInfo.email)
            phone.setText(guestInfo.phone)
        }
    }

    /**
     * Returns the raw field text, which may be the required-error message while the field is
     * showing it.
     */
    fun getGuestName(): String {
        return name.text.toString()
    }

    fun getGuestEmail(): String {
        return email.text.toString()
    }

    fun getGuestPhone(): String {
        return phone.text.toString()
    }

    /**
     * Clears focus from every field, and the field that had focus then runs its blur handler while
     * listeners are installed. That handler validates the field and may write the required-error
     * text into it.
     */
    fun clearViewFocus() {
        UIUtil.closeKeyboard(
            ActivityUtils.getActivity(context)?.applicationContext,
            ActivityUtils.getActivity(context)?.window?.decorView?.rootView?.windowToken
        )
        name.clearFocus()
        email.clearFocus()
        phone.clearFocus()
    }

    /**
     * All three states are read before any is written back, because setValidationState replaces
     * empty text with the error message and a later read would then see ERROR instead of EMPTY.
     * The result is true only when all three are VALID, so a field that is empty or holds an error
     * fails whether or not errors are shown.
     */
    fun hasValidInput(showErrors: Boolean): Boolean {
        val nameValidation = nameValidationState
        val phoneValidation = phoneValidationState
        val emailValidation = emailValidationState
        if (showErrors) {
            setValidationState(
                nameValidation,
                txtLayoutName,
                name,
                nameText,
                nameRequiredError,
                nameInvalidError
            )
            setValidationState(
                phoneValidation,
                txtLayoutPhone,
                phone,
                phoneText,
                phoneRequiredError,
                phoneInvalidError
            )
            setValidationState(
                emailValidation,
                txtLayoutEmail,
                email,
                emailText,
                emailRequiredError,
                emailInvalidError
            )
        }
        return nameValidation == FieldValidation.VALID &&
            phoneValidation == FieldValidation.VALID &&
            emailValidation == FieldValidation.VALID
    }

    /**
     * The when has no else branch, so a focus change on any view other than these three ids does
     * nothing.
     */
    private val fieldsFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        when (view.id) {
            R.id.email -> handleEmailFocus(hasFocus)
            R.id.name -> handleFirstNameFocus(hasFocus)
            R.id.phone -> handlePhoneFocus(hasFocus)
        }
    }

    /**
     * When the field gains focus while showing its required-error text, it is reset so the user
     * can type. On blur, the state read before any change is written back. For example, blurring
     * an empty name field gives EMPTY, which writes nameRequiredError into it; focusing it again
     * reads ERROR and calls resetField.
     */
    private fun handleFirstNameFocus(hasFocus: Boolean) {
        val nameValidation = nameValidationState
        if (hasFocus && nameValidation == FieldValidation.ERROR) {
            resetField(txtLayoutName, name, nameText)
        }
        if (!hasFocus) {
            setValidationState(
                nameValidation,
                txtLayoutName,
                name,
                nameText,
                nameRequiredError,
                nameInvalidError
            )
        }
    }

    private fun handleEmailFocus(hasFocus: Boolean) {
        val emailValidation = emailValidationState
        if (hasFocus && emailValidation == FieldValidation.ERROR) {
            resetField(txtLayoutEmail, email, emailText)
        }
        if (!hasFocus) {
            setValidationState(
                emailValidation,
                txtLayoutEmail,
                email,
                emailText,
                emailRequiredError,
                emailInvalidError
            )
        }
    }

    private fun handlePhoneFocus(hasFocus: Boolean) {
        val phoneValidation = phoneValidationState
        if (hasFocus && phoneValidation == FieldValidation.ERROR) {
            resetField(txtLayoutPhone, phone, phoneText)
        }
        if (!hasFocus) {
            setValidationState(
                phoneValidation,
                txtLayoutPhone,
                phone,
                phoneText,
                phoneRequiredError,
                phoneInvalidError
            )
        }
    }

    /**
     * The required-error match is checked first and ignores case, so text equal to that message in
     * any case counts as ERROR and never reaches the empty or name checks.
     */
    private val nameValidationState: FieldValidation
        get() {
            val nameString = getGuestName()
            return when {
                nameString.equals(nameRequiredError, ignoreCase = true) -> {
                    FieldValidation.ERROR
                }
                nameString.isEmpty() -> {
                    FieldValidation.EMPTY
                }
                !StringUtils.isValidName(nameString) -> {
                    FieldValidation.INVALID
                }
                else -> {
                    FieldValidation.VALID
                }
            }
        }
    /**
     * Follows the same order as the name getter, with StringUtils.isValidEmail deciding between
     * INVALID and VALID.
     */
    private val emailValidationState: FieldValidation
        get() {
            val emailAddr = getGuestEmail()
            return when {
                emailAddr.equals(emailRequiredError, ignoreCase = true) -> {
                    FieldValidation.ERROR
                }
                emailAddr.isEmpty() -> {
                    FieldValidation.EMPTY
                }
                !StringUtils.isValidEmail(emailAddr) && !emailAddr.equals(
                    emailRequiredError,
                    ignoreCase = true
                ) -> {
                    FieldValidation.INVALID
                }
                else -> {
                    FieldValidation.VALID
                }
            }
        }
    /**
     * Checks the text as displayed, so isValidMobileNo receives any separators the formatting
     * watcher has inserted.
     */
    private val phoneValidationState: FieldValidation
        get() {
            val phoneNum = getGuestPhone()
            return when {
                phoneNum.equals(phoneRequiredError, ignoreCase = true) -> {
                    FieldValidation.ERROR
                }
                phoneNum.isEmpty() -> {
                    FieldValidation.EMPTY
                }
                !StringUtils.isValidMobileNo(phoneNum) && !phoneNum.equals(
                    phoneRequiredError,
                    ignoreCase = true
                ) -> {
                    FieldValidation.INVALID
                }
                else -> {
                    FieldValidation.VALID
                }
            }
        }

    /**
     * Writes one field's state back into the view, then refreshes the dividers for that field's
     * layout. For ERROR and EMPTY, the required-error message replaces the field text in red and
     * the floating hint is blanked. INVALID keeps the user's text and shows invalidError in the
     * hint, and VALID restores the default hint.
     */
    private fun setValidationState(
        validationState: FieldValidation,
        layout: TextInputLayout,
        field: TextInputEditText,
        defaultHintText: String,
        inputRequired: String,
        invalidError: String
    ) {
        when (validationState) {
            FieldValidation.ERROR, FieldValidation.EMPTY -> {
                if (field === phone) {
                    // Room for the error message shown inside the phone field
                    phone.filters = arrayOf<InputFilter>(
                        LengthFilter(
                            context.getString(R.string.mobile_no_empty).length + 1
                        )
                    )
                }
                // This setText also fires guestTextWatcher, so the listener is told of a change
                // when the error message is written in.
                field.setText(inputRequired)
                field.setTextColor(ContextCompat.getColor(context, R.color.errorRed))
                UIUtil.decorateHintText(context, false, "", layout)
            }
            // These are the same filters and watchers that showGuestFields installs. Attached
            // copies are removed first, so the phone field keeps one of each.
            FieldValidation.INVALID -> {
                if (field === phone) {
                    phone.filters = arrayOf(phoneNumFilter, LengthFilter(14))
                    phone.removeTextChangedListener(phoneFormattingWatcher)
                    phone.removeTextChangedListener(guestTextWatcher)
                    phone.addTextChangedListener(
                        phoneFormattingWatcher
                    )
                    phone.addTextChangedListener(guestTextWatcher)
                }
                // Only here is decorateHintText called with true, and the hint then carries
                // invalidError instead of the field's label.
                UIUtil.decorateHintText(context, true, invalidError, layout)
            }
            FieldValidation.VALID -> {
                resetHint(layout, defaultHintText)
            }
        }
        // Runs for every state, so the dividers always match the field that was just validated.
        updateDividerState(layout)
    }

    /**
     * Undoes the error look when a field holding its required-error text gains focus. It restores
     * the default hint, sets the phone length limit back to 14, opens the keyboard on the field
     * and refreshes the dividers.
     */
    private fun resetField(layout: TextInputLayout, field: TextInputEditText, hint: String) {
        // Phone filters are replaced here by the length limit alone, without phoneNumFilter.
        UIUtil.clearResetAppearance(field)
        if (field === phone) {
            phone.filters = arrayOf<InputFilter>(
                LengthFilter(
                    14
                )
            )
        }
        resetHint(layout, hint)
        UIUtil.showKeyboard(field)
        updateDividerState(layout)
    }

    private fun resetHint(layout: TextInputLayout, hint: String) {
        UIUtil.decorateHintText(context, false, hint, layout)
    }

    /**
     * All three states are recomputed, but only the state for the layout passed in is used. Any
     * layout other than phone or name is treated as email.
     */
    private fun updateDividerState(layout: TextInputLayout) {
        val nameValidation = nameValidationState
        val phoneValidation = phoneValidationState
        val emailValidation = emailValidationState
        val isValid = when (layout) {
            txtLayoutPhone -> {
                phoneValidation == FieldValidation.VALID
            }
            txtLayoutName -> {
                nameValidation == FieldValidation.VALID
            }
            else -> {
                emailValidation == FieldValidation.VALID
            }
        }
        // The top divider reflects only the field passed in, so the last field validated decides
        // it. In hasValidInput that is email: an invalid name with a valid email leaves the top
        // divider hidden.
        val showWarning = !isValid
        if (showWarning) {
            topGuestDivider.visibility = VISIBLE
            topGuestDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.errorRed))
        } else {
            topGuestDivider.visibility = GONE
        }
        // The bottom divider is never hidden here; only its color switches between error red and
        // the normal divider color.
        bottomGuestDivider.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (showWarning) R.color.errorRed else R.color.divider
            )
        )
    }

    /**
     * The callback carries no arguments, so the receiver reads current values through the getGuest
     * getters, which may return the required-error text.
     */
    interface GuestDetailsChangeListener {
        fun onDetailsChanged()
    }
}

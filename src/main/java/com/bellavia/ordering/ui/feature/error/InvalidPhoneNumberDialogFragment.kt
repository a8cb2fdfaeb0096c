/*
 * Dialog that shows the phone number the user provided and asks for a replacement, validating it
 * before passing the stripped digits to CheckoutBus. onCreateDialog inflates the layout once, and
 * onCreateView returns that same view, so onViewCreated attaches listeners to the dialog's own
 * content. Save is wired in the show listener, so a click runs validation without the dialog
 * closing by itself. Missing input is marked by writing the required-number message into the field
 * in red, and the focus handler clears it.
 */
package com.bellavia.ordering.ui.feature.error

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

import com.bellavia.ordering.R
import com.bellavia.ordering.model.event.checkout.CheckoutBus
import com.bellavia.ordering.util.AddressUtil
import com.bellavia.ordering.util.StringUtils
import com.bellavia.ordering.util.UIUtil
import com.bellavia.ordering.util.ViewUtility

import android.widget.EditText

import java.util.Locale

/**
 * Prompts the user to enter a new phone number.
 *
 */

class InvalidPhoneNumberDialogFragment : AppCompatDialogFragment() {

    companion object {
        private const val ARG_PHONE_NUMBER = "arg_phone_number"

        val TAG: String = InvalidPhoneNumberDialogFragment::class.java.simpleName

        /**
         * Puts the number in the arguments bundle so it survives recreation; a number
         * StringUtils.isEmpty rejects gives a title without a number.
         */
        fun newInstance(phoneNumber: String): InvalidPhoneNumberDialogFragment {
            val fragment = InvalidPhoneNumberDialogFragment()
            val args = Bundle()
            args.putString(ARG_PHONE_NUMBER, phoneNumber)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Inflated in onCreateDialog and returned by onCreateView, so onCreateDialog must run before
     * any read.
     */
    private lateinit var alertView: View
    /**
     * Set in onViewCreated only inside the arguments block, so the fragment must be created
     * through newInstance before either string is read.
     */
    private lateinit var newNumberRequired: String
    private lateinit var newNumberHint: String
    /**
     * Looked up on every access, not cached, so it works only while the fragment's view exists.
     */
    private val editTextNewNumber: EditText get() = requireView().findViewById(R.id.editTextNewNumber)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        alertView = LayoutInflater.from(context).inflate(R.layout.fragment_invalid_phone_num_dialog, null)

        val alertDialog = createDialog(alertView)

        alertDialog.setOnShowListener(getOnShowListener())

        return alertDialog
    }

    /**
     * Returning the dialog's inflated view makes onViewCreated run against it, which is where the
     * field's listeners are attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return alertView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val phoneNo = it.getString(ARG_PHONE_NUMBER)
            val title = getString(R.string.you_provided, if (StringUtils.isEmpty(phoneNo))
                ""
            else
                AddressUtil.getFormattedPhoneNumber(phoneNo))
            newNumberRequired = resources.getString(R.string.new_number_error_msg)
            newNumberHint = resources.getString(R.string.new_number_hint)

            ViewUtility.setTextAndVisibility(title, requireView().findViewById(R.id.youProvided))
        }

        // Formats input as a US number while typing, such as (555) 123-4567, whose 14 characters
        // match the LengthFilter(14) cap used elsewhere.
        editTextNewNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher(Locale.US.country))
        editTextNewNumber.setOnFocusChangeListener { _, hasFocus -> handleMobileNumberFocus(hasFocus) }
        // Done on the keyboard submits just like Save; returning true consumes the action, false
        // passes others on.
        editTextNewNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                savePhoneNumber()
                return@setOnEditorActionListener true
            }
            false
        }

    }

    /**
     * Throws NullPointerException when the fragment has no context, since the builder needs one.
     */
    private fun createDialog(view: View): Dialog {
        return context?.let {
            AlertDialog.Builder(it, R.style.AlertDialogTheme)
                .setView(view)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel_close, null)
                .create()
        } ?: throw NullPointerException()
    }

    /**
     * Buttons exist only once the dialog is shown, so handlers are set here; replacing a button's
     * click listener stops the automatic dismiss, letting Save keep the dialog open on invalid
     * input.
     */
    private fun getOnShowListener() : DialogInterface.OnShowListener {
         return DialogInterface.OnShowListener { _ ->
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { savePhoneNumber() }
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { dismiss() }
        }
    }

    /**
     * Empty text, or the error message left in the field, counts as missing: the cap becomes
     * message length plus one so the message fits, the text turns red and the hint is cleared.
     * Otherwise the cap goes back to 14, and only a valid number closes the dialog and reaches
     * CheckoutBus.
     */
    internal fun savePhoneNumber() {
        editTextNewNumber.clearFocus()
        hideSoftInput()
        val enteredNumber = editTextNewNumber.text?.toString()?.trim()
        // Null text skips both checks and reaches the else branch, where validation returns false
        // and the dialog stays open.
        if ((enteredNumber != null && enteredNumber.isEmpty()) || enteredNumber == newNumberRequired) {
            editTextNewNumber.filters = arrayOf<InputFilter>(LengthFilter(newNumberRequired.length + 1))
            editTextNewNumber.setTextColor(activity?.let { ContextCompat.getColor(it, R.color.errorRed) }
                ?: throw NullPointerException())
            editTextNewNumber.setText(newNumberRequired)
            UIUtil.decorateHintText(activity, false, "",
                    requireView().findViewById(R.id.txtLayoutNewNumber))
        } else {
            editTextNewNumber.filters = arrayOf<InputFilter>(LengthFilter(14))
            if (checkIfValidPhoneNo(enteredNumber)) {
                dialog?.dismiss()
                CheckoutBus.updateDeliveryAddressPhoneNumber(StringUtils.stripPhoneNumber(enteredNumber))
            }
        }
    }

    /**
     * Focusing the red message restores the 14 cap and hint, resets the error styling and opens
     * the keyboard. Empty text only restores the cap and hint. Any other text is validated just to
     * update the hint, and the result is ignored.
     */
    private fun handleMobileNumberFocus(hasFocus: Boolean) {
        val enteredNumber = editTextNewNumber.text?.toString()?.trim()

        if (hasFocus && enteredNumber == newNumberRequired) {
            editTextNewNumber.filters = arrayOf<InputFilter>(LengthFilter(14))
            UIUtil.decorateHintText(activity, false, newNumberHint,
                    requireView().findViewById(R.id.txtLayoutNewNumber))
            UIUtil.clearResetAppearance(editTextNewNumber)
            UIUtil.showKeyboard(editTextNewNumber)
        } else if (enteredNumber != null && enteredNumber.isEmpty()) {
            editTextNewNumber.filters = arrayOf<InputFilter>(LengthFilter(14))
            UIUtil.decorateHintText(activity, false, newNumberHint,
                    requireView().findViewById(R.id.txtLayoutNewNumber))
        } else {
            checkIfValidPhoneNo(enteredNumber)
        }
    }

    /**
     * Returns true only for non-null text that differs from the error message and passes
     * StringUtils.isValidMobileNo, setting either the normal hint or the invalid-number error on
     * the layout as a side effect. The message text itself returns false and leaves the hint
     * untouched.
     */
    private fun checkIfValidPhoneNo(phoneNumber: String?): Boolean {
        var valid = false
        phoneNumber?.let {
            if (it != newNumberRequired) {
                if (StringUtils.isValidMobileNo(phoneNumber)) {
                    UIUtil.decorateHintText(activity, false, newNumberHint,
                            requireView().findViewById(R.id.txtLayoutNewNumber))
                    valid = true
                } else {
                    UIUtil.decorateHintText(activity, true, getString(R.string.mobile_no_invalid),
                            requireView().findViewById(R.id.txtLayoutNewNumber))
                }
            }
        }

        return valid
    }

    /**
     * Does nothing when the fragment has no view.
     */
    private fun hideSoftInput() {
        view?.let { UIUtil.closeKeyboard(activity, it.windowToken) }
    }
}

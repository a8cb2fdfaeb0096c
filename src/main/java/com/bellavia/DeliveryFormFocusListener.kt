/*
 * Checks and tidies delivery form fields on focus changes: a non-empty field has its text
 * sanitized and its end icon shown only while it holds focus, and a field that loses focus gets
 * its error set in the state holder of the DeliveryFormViewModel in target, or has the check done
 * by that view model. The cast fails if target is still null.
 */
package com.bellavia

import android.view.View
import android.widget.EditText
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.material.textfield.TextInputLayout

/**
 * The delivery form's focus listener (FieldFocusListener case 0's body): [target], the bound
 * DeliveryFormViewModel, must be set before a focus event arrives.
 */
class DeliveryFormFocusListener(@JvmField val Selector: Int) : View.OnFocusChangeListener {
    /**
     * Read again on every event, so it can be assigned after the listener is attached.
     */
    @JvmField
    var target: Any? = null

    override fun onFocusChange(view: View, hasFocus: Boolean) {
                val viewModel = this.target as DeliveryFormViewModel
                val stateHolder = viewModel.stateHolder
                // This runs on both gaining and losing focus; an empty field is skipped, so its
                // end icon keeps whatever visibility it had.
                if (view is EditText) {
                    val text = view.text
                    if (text.length > 0) {
                        // The TextInputLayout is looked for two parents up; if that parent is some
                        // other view, the icon is left as it is.
                        val parent = view.parent.parent
                        val inputLayout = if (parent is TextInputLayout) parent else null
                        inputLayout?.isEndIconVisible = view.hasFocus()
                        view.setText(InputSanitizer.sanitize(view.text.toString()))
                    }
                }
                // Each check runs only when focus leaves the field. For example, leaving an empty
                // address sets showAddressError to true.
                when (view.id) {
                    R.id.et_address -> if (!hasFocus) {
                        val hasAddress = stateHolder.value.address.length > 0
                        stateHolder.value = stateHolder.value.copy(showAddressError = !hasAddress)
                    }

                    R.id.et_city -> if (!hasFocus) {
                        val isValidCity = stateHolder.value.city.isValidName()
                        stateHolder.value = stateHolder.value.copy(cityError = !isValidCity)
                    }

                    R.id.et_customer_name -> if (!hasFocus) {
                        val customerName = stateHolder.value.customerName.isValidName()
                        stateHolder.update { it.copy(customerNameError = if (customerName) null else StringResourceHolder(R.string.name_required_error)) }
                    }

                    R.id.et_other -> if (!hasFocus) {
                        viewModel.validateNickname()
                    }

                    R.id.et_phone_number -> if (!hasFocus) {
                        val isValidPhone = stateHolder.value.phoneNumber.isValidPhone()
                        stateHolder.update { it.copy(phoneNumberError = if (isValidPhone) null else StringResourceHolder(R.string.phone_invalid)) }
                    }

                    R.id.et_zip -> if (!hasFocus) {
                        viewModel.validateEmail()
                    }
                }
    }
}

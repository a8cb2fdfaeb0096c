/*
 * Validates each guest-form field when it loses focus. While a non-empty field has focus, it shows
 * that field's end icon.
 */
package com.bellavia

import android.view.View
import android.widget.EditText
import com.bellavia.ordering.R
import com.google.android.material.textfield.TextInputLayout

/**
 * The checkout guest form's focus listener (FieldFocusListener case 11's body): [target], the
 * bound checkout view model, must be set before a focus event arrives.
 */
class CheckoutGuestFocusListener(@JvmField val Selector: Int) : View.OnFocusChangeListener {
    @JvmField
    var target: Any? = null

    override fun onFocusChange(view: View, hasFocus: Boolean) {
                val viewModel = this.target as BaseCheckoutViewModel
                // The EditText's grandparent is expected to be the TextInputLayout. Any other
                // parent leaves the icon untouched. For empty text the icon keeps whatever
                // visibility it had.
                if (view is EditText && view.text.length > 0) {
                    val parent = view.parent.parent
                    val inputLayout = if (parent is TextInputLayout) parent else null
                    inputLayout?.isEndIconVisible = view.hasFocus()
                }
                // Validation runs only on blur. The true argument is passed on each call, and each
                // validation is followed by loadInitialData. Fields with other ids are ignored.
                if (!hasFocus) {
                    when (view.id) {
                        R.id.edit_email -> {
                            viewModel.validateEmail(true)
                            viewModel.loadInitialData()
                        }

                        R.id.edit_name -> {
                            viewModel.validateName(true)
                            viewModel.loadInitialData()
                        }

                        R.id.edit_phone -> {
                            viewModel.validatePostalCode(true)
                            viewModel.loadInitialData()
                        }
                    }
                }
    }
}

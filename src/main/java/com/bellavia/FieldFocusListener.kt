/*
 * One focus-change listener shared by many screens, dispatching on Selector. The target field
 * serves as that screen's view model or listener. Some branches build a fresh listener of another
 * class for each event and copy target into it. Others validate the field that lost focus, chosen
 * by its view id. target must be set before focus events arrive, since most branches cast it and a
 * wrong type throws.
 */
package com.bellavia

import android.view.View
import android.widget.EditText
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.material.textfield.TextInputLayout

class FieldFocusListener(@JvmField val Selector: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        when (this.Selector) {
            0 -> {
                // A new DeliveryFormFocusListener is made for every event, so nothing carries over
                // between events.
                DeliveryFormFocusListener(0).also { it.target = this.target }.onFocusChange(view, hasFocus)
            }

            1 -> {
                val viewModel = this.target as EmailEntryViewModel
                // Validation runs only when the email field loses focus; gaining focus does
                // nothing.
                if (!hasFocus && view.id == R.id.edit_email) {
                    viewModel.validateEmail(true)
                }
            }

            2 -> {
                val viewModel = this.target as LoginViewModel
                // For any non-empty EditText except the password field, the end icon of the
                // enclosing TextInputLayout is shown only while the field has focus. That layout
                // is taken as the view's grandparent; if the grandparent is not a TextInputLayout,
                // nothing changes.
                if (view.id != R.id.edit_password && view is EditText && view.text.length > 0) {
                    val parent = view.parent.parent
                    val inputLayout = if (parent is TextInputLayout) parent else null
                    inputLayout?.isEndIconVisible = view.hasFocus()
                }
                // On blur only the email and password fields are validated; any other id is
                // ignored.
                if (!hasFocus) {
                    val id = view.id
                    if (id != R.id.edit_email) {
                        if (id == R.id.edit_password) {
                            viewModel.validatePassword(true)
                        }
                    } else {
                        viewModel.validateEmail(true)
                    }
                }
            }

            3 -> {
                (this.target as PointsRequestViewModel).onFocusChange(view, hasFocus)
            }

            4 -> {
                val viewModel = this.target as SignUpViewModel
                if (view.id != R.id.edit_password && view is EditText && view.text.length > 0) {
                    val parent = view.parent.parent
                    val inputLayout = if (parent is TextInputLayout) parent else null
                    inputLayout?.isEndIconVisible = view.hasFocus()
                }
                if (!hasFocus) {
                    // Each listed field id validates its own field on blur, and unlisted ids do
                    // nothing. validateBirthday is the only call without the true argument.
                    when (view.id) {
                        R.id.edit_birthday -> viewModel.validateBirthday()
                        R.id.edit_email -> viewModel.validateEmail(true)
                        R.id.edit_first_name -> viewModel.validateFirstName(true)
                        R.id.edit_last_name -> viewModel.validateLastName(true)
                        R.id.edit_password -> viewModel.validatePassword(true)
                        R.id.edit_telephone_number -> viewModel.validatePhone(true)
                    }
                }
            }

            5 -> {
                (this.target as BirthdayViewModel).onFocusChange(view, hasFocus)
            }

            6 -> {
                (this.target as EmailFormViewModel).onFocusChange(view, hasFocus)
            }

            7 -> {
                // Unlike branch 0, target is cast to NameValidationViewModel before being handed
                // on, so a wrong type fails here rather than in the forwarder.
                FocusChangeForwarder(7).also { it.target = this.target as NameValidationViewModel }.onFocusChange(view, hasFocus)
            }

            8 -> {
                (this.target as PasswordChangeViewModel).onFocusChange(view, hasFocus)
            }

            9 -> {
                (this.target as PhoneNumberViewModel).onFocusChange(view, hasFocus)
            }

            10 -> {
                (this.target as FocusChangedListener).onFocusChange(view, hasFocus)
            }

            11 -> {
                CheckoutGuestFocusListener(11).also { it.target = this.target }.onFocusChange(view, hasFocus)
            }

            else -> {
                (this.target as ProfileSettingsViewModel).onFocusChange(view, hasFocus)
            }
        }
    }

    /**
     * Null until assigned; branches that cast it throw while it is still null.
     */
    @JvmField
    var target: Any? = null
}

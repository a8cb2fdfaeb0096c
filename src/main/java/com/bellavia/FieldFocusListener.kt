package com.bellavia

import android.view.View
import android.widget.EditText
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.material.textfield.TextInputLayout

/**
 * Selector chooses which view model target is cast to, so target must be set to a matching type
 * before any focus event arrives; if target is null or of another type the cast throws.
 */
class FieldFocusListener(@JvmField val Selector: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        when (this.Selector) {
            0 -> {
                val viewModel = this.target as DeliveryFormViewModel
                val stateHolder = viewModel.stateHolder
                // The end icon is shown only while a non-empty field has focus, and the text is
                // rewritten through InputSanitizer on both gaining and losing focus.
                if (view is EditText) {
                    val text = view.text
                    if (text.length > 0) {
                        // This assumes the EditText sits two levels below its TextInputLayout; any
                        // other nesting leaves the icon unchanged.
                        val parent = view.parent.parent
                        val inputLayout = if (parent is TextInputLayout) parent else null
                        inputLayout?.isEndIconVisible = view.hasFocus()
                        view.setText(InputSanitizer.sanitize(view.text.toString()))
                    }
                }
                // Validation runs only when focus is lost, so errors do not appear while the user
                // is still typing.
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
                        // The integer passed to ValueList picks which field of the state the
                        // update changes.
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

            1 -> {
                val viewModel = this.target as EmailEntryViewModel
                if (!hasFocus && view.id == R.id.edit_email) {
                    viewModel.validateEmail(true)
                }
            }

            2 -> {
                val viewModel = this.target as LoginViewModel
                // The password field is excluded, so its end icon is never toggled from here.
                if (view.id != R.id.edit_password && view is EditText && view.text.length > 0) {
                    val parent = view.parent.parent
                    val inputLayout = if (parent is TextInputLayout) parent else null
                    inputLayout?.isEndIconVisible = view.hasFocus()
                }
                // Only the email and password fields are validated; losing focus on any other
                // field is ignored.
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
                // Each view id is paired with a specific validator here, so the pairs must change
                // together with the layout ids.
                if (!hasFocus) {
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
                val viewModel = this.target as BaseCheckoutViewModel
                if (view is EditText && view.text.length > 0) {
                    val parent = view.parent.parent
                    val inputLayout = if (parent is TextInputLayout) parent else null
                    inputLayout?.isEndIconVisible = view.hasFocus()
                }
                // After each validation the initial data is loaded again.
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

            else -> {
                (this.target as ProfileSettingsViewModel).onFocusChange(view, hasFocus)
            }
        }
    }

    @JvmField
    var target: Any? = null
}

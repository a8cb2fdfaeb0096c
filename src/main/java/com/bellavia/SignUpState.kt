/*
 * Holds the sign-up form as an immutable value: each setter and validator returns a copy with one
 * field or error changed, and the caller keeps the newest copy. Validators read the field value
 * already stored, so a set call must come before its matching validate call. Derived properties
 * such as the country labels and the needs flags are computed in the constructor, so every copy
 * recomputes them from its own fields.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Locale

data class SignUpState(
    val appContext: AppContext,
    val launchForGroupOrder: Boolean = false,
    val fromAction: String = "",
    val isSigningUp: Boolean = false,
    val isSignupSuccess: Boolean = false,
    val isSubscribedToLoyalty: Boolean = false,
    val firstNameError: StringResourceHolder? = null,
    val lastNameError: StringResourceHolder? = null,
    val emailError: StringResourceHolder? = null,
    val phoneNumberError: StringResourceHolder? = null,
    val birthdayError: StringResourceHolder? = null,
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val email: String = "",
    val birthday: String = "",
    val userProfile: Profile? = null,
    val selectedCountry: AppCountry = AddressFormatter.defaultCountry,
    val countryOptions: List<AppCountry> = emptyList(),
    val selectedTextOption: Boolean? = null,
    val selectedEmailOption: Boolean? = null,
    val selectedLoyaltyOption: Boolean? = null,
    val passwordRequirementState: PasswordRequirementState = PasswordRequirementState(),
    val isGroupOrderParticipant: Boolean = false,
    val isCreateAccountValidationActived: Boolean = false,
    val showNewUserOnboarding: Boolean = false,
) {

    /**
     * Builds two options keyed "true" and "false" with yes and no labels; the cast holds because
     * map collects into an ArrayList.
     */
    val yesNoOptions = listOf(*arrayOf(true, false)).map {
        RadioOption(
            key = "$it",
            label = if (it) StringResourceHolder(
                R.string.yes
            ) else StringResourceHolder(R.string.no)
        )
    } as ArrayList<RadioOption>

    /**
     * The email and loyalty options are the same list instance as yesNoOptions, not copies.
     */
    val emailOptions = yesNoOptions
    val loyaltyOptions = yesNoOptions

    /**
     * True unless fromAction names one of the two checkout entry points, so the default empty
     * value counts as not from checkout.
     */
    val isNotFromCheckout = (fromAction != "arg_from_checkout") && (fromAction != "arg_from_bag_recon_checkout")
    /**
     * Resolved from selectedCountry at construction, so the copy made by setSelectedCountry gets
     * labels for the new country.
     */
    private val countryRules = ResourceProvider2.forCountry(selectedCountry)
    val countryLabel = countryRules.misc.phoneNumberHint
    val countryHint = countryRules.disclosures.createAccount
    val countryPlaceholder = countryRules.misc.birthdateHint
    val birthdayDateFormat: String = "MM/dd/yyyy"
    val isCanada = selectedCountry.locale == Locale.CANADA

    /**
     * Each needs flag turns true only after reset has activated validation and the answer is still
     * null. For example, after reset with no loyalty answer, needsLoyaltyOption is true, and after
     * setSelectedLoyaltyOption(false) it is false. The email answer is required only for Canada.
     */
    val needsLoyaltyOption = isCreateAccountValidationActived && selectedLoyaltyOption == null
    val needsEmailOption = isCreateAccountValidationActived && isCanada && selectedEmailOption == null
    val needsTextOption = isCreateAccountValidationActived && selectedTextOption == null


    fun setSigningUp(isSigningUp: Boolean): SignUpState {
        return copy(isSigningUp = isSigningUp)
    }

    fun setBirthday(newValue: String): SignUpState {
        return copy(birthday = newValue)
    }

    /**
     * The caller decides validity: an empty birthday always gets the required error, and a
     * non-empty one gets an error only when the flag is true.
     */
    fun validateBirthday(isVisibleInSignUp: Boolean): SignUpState {
        return copy(
            birthdayError = when {
                birthday.isEmpty() -> StringResourceHolder(R.string.signup_error_birthday_required)
                isVisibleInSignUp -> StringResourceHolder(
                    R.string.signup_error_birthday
                )
                else -> null
            }
        )
    }

    fun setCountryOptions(countryOptions: ArrayList<AppCountry>): SignUpState {
        return copy(countryOptions = countryOptions)
    }

    fun setEmail(newValue: String): SignUpState {
        return copy(email = newValue)
    }

    fun validateEmail(isEmailMandatoryField: Boolean): SignUpState {
        return copy(
            emailError = when {
                isEmailMandatoryField -> StringResourceHolder(
                    when {
                        email.isEmpty() -> R.string.error_email_empty
                        email.contains('+') -> R.string.error_email_invalid_contains_plus_character
                        else -> R.string.error_email_invalid
                    }
                )
                else -> null
            }
        )
    }

    fun setFirstName(newValue: String): SignUpState {
        return copy(firstName = newValue)
    }

    /**
     * A name that is not empty still gets the special-characters message when the flag is true.
     */
    fun validateFirstName(isFirstNameMandatoryField: Boolean): SignUpState {
        return copy(
            firstNameError = when {
                isFirstNameMandatoryField -> StringResourceHolder(
                    when {
                        firstName.isEmpty() -> R.string.error_first_name_empty
                        else -> R.string.error_name_special_characters
                    }
                )
                else -> null
            }
        )
    }

    /**
     * Leaves every field as it is and only activates validation, which can switch the needs flags
     * on.
     */
    fun reset(): SignUpState {
        return copy(
            isCreateAccountValidationActived = true
        )
    }

    fun setSignupSuccess(isSignupSuccess: Boolean): SignUpState {
        return copy(isSignupSuccess = isSignupSuccess)
    }

    fun setLastName(newValue: String): SignUpState {
        return copy(lastName = newValue)
    }

    /**
     * Same rule as the first name: the flag decides, and emptiness picks the message.
     */
    fun validateLastName(isLastNameMandatoryField: Boolean): SignUpState {
        return copy(
            lastNameError = when {
                isLastNameMandatoryField -> StringResourceHolder(
                    when {
                        lastName.isEmpty() -> R.string.error_last_name_empty
                        else -> R.string.error_name_special_characters
                    }
                )
                else -> null
            }
        )
    }

    /**
     * The password is not kept in this class; only passwordRequirementState receives it.
     */
    fun setPassword(newPassword: String): SignUpState {
        return copy(
            passwordRequirementState = passwordRequirementState.withNewPassword(newPassword)
        )
    }

    fun setPasswordRequirement(id: Int, passwordIsValid: Boolean, showErrors: Boolean): SignUpState {
        return copy(
            passwordRequirementState = passwordRequirementState.withPasswordError(
                id,
                passwordIsValid,
                showErrors
            )
        )
    }

    /**
     * The formatted phone number is what gets stored, so validatePhone checks the formatted value.
     */
    fun setPhone(newValue: String): SignUpState {
        return copy(phone = newValue.formatPhoneNumber())
    }

    /**
     * The next validatePhone call replaces this error.
     */
    fun setPhoneAlreadyInUse(): SignUpState {
        return copy(
            phoneNumberError = StringResourceHolder(R.string.error_phone_number_already_in_use)
        )
    }

    fun validatePhone(showErrors: Boolean): SignUpState {
        return copy(
            phoneNumberError = when {
                showErrors -> StringResourceHolder(
                    when {
                        phone.isEmpty() -> R.string.error_phone_number_empty
                        else -> R.string.error_phone_number
                    }
                )
                else -> null
            }
        )
    }

    // Changing the country clears the previously chosen opt-in answers.
    fun setSelectedCountry(country: AppCountry): SignUpState {
        // When validation is active, clearing the answers makes the needs flags true again.
        return copy(
            selectedCountry = country,
            selectedTextOption = null,
            selectedEmailOption = null,
            selectedLoyaltyOption = null
        )
    }

    fun setSelectedEmailOption(newOption: Boolean): SignUpState {
        return copy(selectedEmailOption = newOption)
    }

    fun setSelectedLoyaltyOption(newOption: Boolean): SignUpState {
        return copy(selectedLoyaltyOption = newOption)
    }

    fun setSelectedTextOption(newOption: Boolean): SignUpState {
        return copy(selectedTextOption = newOption)
    }

    fun setUserProfile(data: Profile?): SignUpState {
        return copy(userProfile = data)
    }
}

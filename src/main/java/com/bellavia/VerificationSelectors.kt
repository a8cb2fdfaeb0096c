package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * The phone-verification screen's reads of its state (UpdateVerificationPhoneNumberViewModel maps
 * its state holder through these).
 */
object VerificationSelectors {
    /** The number the screen verifies: the typed one when updating, else the existing one. */
    val phoneNumber: (UpdateVerificationPhoneNumberState) -> String =
        { if (it.isUpdate) it.phoneNumberInput.orEmpty() else it.phone }
    val countryCode: (UpdateVerificationPhoneNumberState) -> String = { it.country }
    val verificationCode: (UpdateVerificationPhoneNumberState) -> String = { it.selectedPhoneOptionKey }
    /** Verify is enabled when not loading and, when updating, once a valid number is typed. */
    val isVerifyEnabled: (UpdateVerificationPhoneNumberState) -> Boolean =
        { !it.isLoading && (!it.isUpdate || it.phoneNumberInput.orEmpty().isValidPhone()) }
    val isLoading: (UpdateVerificationPhoneNumberState) -> Boolean = { it.isLoading }
    val isError: (UpdateVerificationPhoneNumberState) -> Boolean = { it.isStringHolderState }
    val errorMessage: (UpdateVerificationPhoneNumberState) -> StringResourceHolder = { it.holder }
    /** Done once the profile holds the number being verified. */
    val isSuccess: (UpdateVerificationPhoneNumberState) -> Boolean =
        { it.profile?.phoneNumber != null && it.profile.phoneNumber == phoneNumber(it) }
}

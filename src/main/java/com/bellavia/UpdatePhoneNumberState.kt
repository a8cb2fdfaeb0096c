/*
 * Immutable state for the phone-number update screen. Every derived property is computed once at
 * construction, so each copy recomputes them from profile and appContext.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.model.StringResourceHolder

data class UpdatePhoneNumberState(
    val appContext: AppContext,
    val progress: Boolean,
    val profile: Profile?,
    val phoneNumberError: StringResourceHolder?,
    val isUpdateCompleted: Boolean = false,
    val isUpdateFailed: Boolean = false,
) {
    /** The submit button shows progress while the update runs. */
    val buttonProgress: Boolean = progress

    /**
     * A null profile or a null phone number gives an empty string.
     */
    val phoneNumber: String = profile?.phoneNumber.orEmpty()

    /**
     * The label and the hint both come from the notice for the app context's base country.
     */
    private val notice = ResourceProvider2.forCountry(appContext.baseCountry).notice
    val phoneNumberLabel: StringResourceHolder = notice.phoneFooter
    val phoneNumberHint: StringResourceHolder = notice.phoneFooterPreference

    /**
     * A null profile or a null number counts as invalid.
     */
    val isPhoneValid: Boolean = profile?.phoneNumber?.isValidPhone().orFalse()
}

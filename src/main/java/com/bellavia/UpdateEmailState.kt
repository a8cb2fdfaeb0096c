/*
 * Holds the update-email screen state. countryHolder is computed once, when the state is created,
 * from country through ResourceProvider2.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class UpdateEmailState(
    val appContext: AppContext,
    val email: String,
    val previousEmail: String?,
    val progress: Boolean,
    val emailError: StringResourceHolder?,
    val country: AppCountry,
    val phone : String?
) {
    val countryHolder = ResourceProvider2.forCountry(country).country.name

}

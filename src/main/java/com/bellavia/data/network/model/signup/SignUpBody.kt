/*
 * Moshi model for a sign-up payload with capitalized JSON keys, where every field may be null
 * except IsGuest, which defaults to false, including when absent from JSON.
 */
package com.bellavia.data.network.model.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpBody(
    @Json(name = "EmailAddress") val emailAddress: String?,
    @Json(name = "FirstName") val firstName: String?,
    @Json(name = "LastName") val lastName: String?,
    @Json(name = "Password") val password: String?,
    @Json(name = "PhoneNumber") val phoneNumber: String?,
    @Json(name = "Country") val country: String?,
    @Json(name = "IsGuest") val isGuest: Boolean = false
)

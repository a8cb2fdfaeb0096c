/*
 * Moshi model for a sign-up payload holding the SignUpBody fields plus an isAnonymous flag that
 * defaults to false and a nullable birthday sent under the JSON key DateOfBirth. Only isAnonymous
 * keeps a lowercase key.
 */
package com.bellavia.data.network.model.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpV2Body(
    @Json(name = "EmailAddress") val emailAddress: String?,
    @Json(name = "FirstName") val firstName: String?,
    @Json(name = "LastName") val lastName: String?,
    @Json(name = "Password") val password: String?,
    @Json(name = "PhoneNumber") val phoneNumber: String?,
    @Json(name = "Country") val country: String?,
    @Json(name = "IsGuest") val isGuest: Boolean = false,
    @Json(name = "isAnonymous") val isAnonymous: Boolean = false,
    @Json(name = "DateOfBirth") val birthday: String?
)

/*
 * Serializable customer contact and order details. The channel field has a default but is marked
 * Required, so input that lacks it fails to decode.
 */
package com.bellavia

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class Personal(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val isGuestUser: Boolean?,
    val isLoyaltyMember: Boolean?,
    @Required val channel: String = "android",
    val orderId: String?,
    val sessionHash: String

)

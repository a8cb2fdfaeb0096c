/*
 * Immutable value of user account fields plus text, email and loyalty opt-in flags; only
 * phoneNumber and birthday may be null.
 */
package com.bellavia

data class Data(
    val isUpgrade: Boolean,
    val userName: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String?,
    val country: String,
    val enableTextPromotions: Boolean,
    val enableEmailPromotions: Boolean,
    val enableLoyalty: Boolean,
    val birthday: String?
)

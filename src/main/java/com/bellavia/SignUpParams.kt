package com.bellavia

/**
 * What SignUpUseCase registers: a new account, or the upgrade of the current guest account when
 * [isUpgrade], with the consents chosen on the sign-up form.
 */
data class SignUpParams(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val password: String,
    val zipCode: String?,
    val birthday: String?,
    val isUpgrade: Boolean,
    val enableTextPromotions: Boolean,
    val enableEmailPromotions: Boolean,
    val enableLoyalty: Boolean,
)

/** A finished sign-up: the session [token] and whether the customer is enrolled in loyalty. */
data class SignUpOutcome(
    val token: String,
    val isEnrolledInLoyalty: Boolean,
)

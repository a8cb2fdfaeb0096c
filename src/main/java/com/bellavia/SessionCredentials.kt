/*
 * Immutable data for a session: a JWT, credential info, upgrade and sign-up flags, three promotion
 * or loyalty choices and an optional birthday; toString prints every field under the label Data.
 */
package com.bellavia

data class SessionCredentials(
    val jwt: String,
    val credentialInfo: CredentialInfo,
    val isUpgrade: Boolean,
    val isSignUp: Boolean,
    val enableTextPromotions: Boolean,
    val enableEmailPromotions: Boolean,
    val enableLoyalty: Boolean,
    val birthday: String?,
) {
    override fun toString(): String =
        "Data(jwt=$jwt, credentialInfo=$credentialInfo, isUpgrade=$isUpgrade, isSignUp=$isSignUp, " +
            "enableTextPromotions=$enableTextPromotions, enableEmailPromotions=$enableEmailPromotions, " +
            "enableLoyalty=$enableLoyalty, birthday=$birthday)"
}

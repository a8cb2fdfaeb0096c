package com.bellavia

/** Email and password entered for sign-in. */
data class CredentialInfo(
    val email: String,
    val password: String,
)

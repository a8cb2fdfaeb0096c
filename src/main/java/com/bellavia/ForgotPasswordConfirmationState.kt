/*
 * An immutable value holding a single email string, compared and copied by value.
 */
package com.bellavia

data class ForgotPasswordConfirmationState(val email: String)

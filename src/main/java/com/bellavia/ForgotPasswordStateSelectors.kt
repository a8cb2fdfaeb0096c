package com.bellavia

/**
 * The selectors the forgot-password view models derive their screen values with.
 */
object ForgotPasswordStateSelectors {
    /** The confirmation screen's text: the e-mail the reset link was sent to. */
    val confirmationText: (ForgotPasswordConfirmationState) -> String = ConfirmationEmailSelector
}

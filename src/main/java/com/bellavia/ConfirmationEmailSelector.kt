package com.bellavia

/**
 * SelectorFunction's case 27, on its own: the address the reset link went to, which the
 * forgot-password confirmation screen shows (UserEmailViewModel.state).
 */
object ConfirmationEmailSelector : (ForgotPasswordConfirmationState) -> String {
    override fun invoke(state: ForgotPasswordConfirmationState): String = state.email
}

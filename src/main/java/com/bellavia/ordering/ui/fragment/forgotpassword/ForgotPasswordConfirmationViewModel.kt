/*
 * Turns the user's email into the confirmation screen's text by mapping a one-off state holder
 * through a selector, dropping repeats of the same text.
 */
package com.bellavia.ordering.ui.fragment.forgotpassword

import com.bellavia.ForgotPasswordConfirmationState
import com.bellavia.ForgotPasswordStateSelectors
import com.bellavia.StateHolder
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.ordering.ui.base.BaseViewModel

class ForgotPasswordConfirmationViewModel(userEmail: String) : BaseViewModel()  {
    val confirmationText = StateHolder(ForgotPasswordConfirmationState(userEmail))
        .map(ForgotPasswordStateSelectors.confirmationText)
        .distinctUntilChanged()
}

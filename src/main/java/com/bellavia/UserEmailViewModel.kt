/*
 * Exposes the confirmation state for the given email, mapped through ConfirmationEmailSelector,
 * emitting only when the mapped value changes.
 */
package com.bellavia

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

public class UserEmailViewModel(userEmail: String) : BaseViewModel() {

    @JvmField
    val state =
            ObservableState(
                ForgotPasswordConfirmationState(userEmail)
            ).map(
            ConfirmationEmailSelector
        ).distinctUntilChanged()
}

package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * The password form's error state (VerifyPasswordState.viewState): NONE, or a [PasswordViewState]
 * carrying the message to show.
 */
sealed class PasswordErrorState {
    object NONE : PasswordErrorState()
}

/** A password error with its message. */
class PasswordViewState(val message: StringResourceHolder) : PasswordErrorState() {
    fun localizedMessage(): StringResourceHolder = message
}

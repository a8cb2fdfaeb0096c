package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * The phone-verification screens' view state (UpdateVerificationPhoneNumberState.viewState,
 * VerifyPhoneNumberState.viewState): idle on the existing profile's number, or a StringHolderState
 * carrying a message to show.
 */
sealed class ProfileFlowState {
    object ExistingProfileExists : ProfileFlowState()
}

class StringHolderState(val message: StringResourceHolder) : ProfileFlowState() {
    fun resourceHolder(): StringResourceHolder = message
}

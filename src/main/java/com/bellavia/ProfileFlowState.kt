package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * The phone-verification screen's view state (UpdateVerificationPhoneNumberState.viewState): it
 * starts on the existing profile's number; a StringHolderState carries a message to show.
 */
sealed class ProfileFlowState {
    object ExistingProfileExists : ProfileFlowState()
}

class StringHolderState(private val holder: StringResourceHolder) : ProfileFlowState() {
    fun resourceHolder(): StringResourceHolder = holder
}

package com.bellavia

class GuestInfoPrefillCoroutine(
    val viewModel: BaseCheckoutViewModel,
    val mode: Int,
) {
    suspend operator fun invoke() {
        // Mode 0 only signals completion; any other mode prefills guest details.
        when (mode) {
            0 -> {
                viewModel.completionEvents.emit(Unit)
                viewModel.completionSignal.publish(Unit)
            }
            else -> {
                val preferences = viewModel.preferences
                val guestInfo = (viewModel.state.current() as CheckoutState).guestContact
                val guestState = (viewModel.state.current() as CheckoutState).guestContact
                // A missing key counts as true, so prefill is allowed until the flag is written
                // false.
                val hasPrefilled = preferences.prefs.getBoolean("can_pre_fill_guest_info", true)
                val hasGuestData = guestState.firstName.isNotEmpty() || guestState.email.isNotEmpty() || guestState.lastName.isNotEmpty()
                // Re-marks prefill as allowed when it already was or any guest name or email field
                // is non-empty.
                if (hasPrefilled || hasGuestData) {
                    preferences.putBoolean("can_pre_fill_guest_info", true)
                }
                // Emits the current guest contact with the last field always false.
                viewModel.guestInfoEvents.emit(GuestInfo(guestInfo.firstName, guestInfo.lastName, guestInfo.email, false))
            }
        }
    }
}

/*
 * Mode 0 emits on the view model's retryTrigger. Any other mode reads the guest state from
 * uiState, may store the pre-fill flag as true, then passes the guest's name, phone and email to
 * settings.execute.
 */
package com.bellavia

class GuestInfoPrefillCoroutine(
    val viewModel: BaseCheckoutViewModel,
    val mode: Int,
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                viewModel.retryTrigger.emit(Unit)
            }
            else -> {
                val preferences = viewModel.resourceProvider
                val guestInfo = (viewModel.uiState.getValue() as CheckoutState).guestState
                val guestState = (viewModel.uiState.getValue() as CheckoutState).guestState
                val hasPrefilled = preferences.prefs.getBoolean("can_pre_fill_guest_info", true)
                val hasGuestData = guestState.guestName.isNotEmpty() || guestState.guestEmail.isNotEmpty() || guestState.guestPhone.isNotEmpty()
                // The read defaults to true, so a missing key or any filled guest field writes
                // true; only a stored false with all three fields empty skips the write.
                if (hasPrefilled || hasGuestData) {
                    preferences.putBoolean("can_pre_fill_guest_info", true)
                }
                // Keeps the current guest contact with the last field always false.
                viewModel.settings.execute(GuestInfo(guestInfo.guestName, guestInfo.guestPhone, guestInfo.guestEmail, false))
            }
        }
    }
}

package com.bellavia

/** Whether the user joined someone else's group order, and the name of that order's captain. */
data class GroupOrderParticipantInfoState(
    val isParticipant: Boolean = false,
    val captainName: String? = null,
    /** Whether the participant banner shows its text while the order is being reset. */
    val forceTextDisplay: Boolean = false,
    val position: String? = null
) {
    fun withForceTextDisplay(forceTextDisplay: Boolean) = copy(forceTextDisplay = forceTextDisplay)

    fun withPosition(position: String) = copy(position = position)
}

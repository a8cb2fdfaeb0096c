package com.bellavia

/** Whether the user joined someone else's group order, and the name of that order's captain. */
data class GroupOrderParticipantInfoState(
    val isParticipant: Boolean = false,
    val captainName: String? = null
)

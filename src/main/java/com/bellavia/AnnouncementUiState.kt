/*
 * UI state pairing a list of possibly null inbox messages with a loading flag.
 */
package com.bellavia

data class AnnouncementUiState(
    val announcement: List<InboxMessage?>,
    val loading: Boolean
)

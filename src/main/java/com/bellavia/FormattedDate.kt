package com.bellavia

/**
 * A reward's expiration as the rewards list shows it (NavArgs2.formattedExpirationDate): the date
 * already formatted (RewardsStateMapper: US format) and whether it expires soon.
 */
data class FormattedDate(
    val date: String,
    val isExpiringSoon: Boolean,
)

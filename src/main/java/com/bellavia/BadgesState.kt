/*
 * Data class grouping nullable badge list fields with a required hasExtras flag.
 */
package com.bellavia

data class BadgesState(
    val badgesListState: Boolean?,
    val badgesList: List<*>?,
    val badgesContent: BadgesViewState?,
    val hasExtras: Boolean,
)

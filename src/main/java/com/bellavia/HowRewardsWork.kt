/*
 * Data for one rewards home card: its home position and a bottom sheet title.
 */
package com.bellavia

data class HowRewardsWork(
    val homeCardPosition: Int,
    val bottomSheetTitle: String,
) : RewardsHomeCard()

/*
 * Carries a state rank and state and national rank percentages as a ChallengeCardBase.
 */
package com.bellavia

data class YourStateRankCard(
    val stateRanked: String,
    val stateRankPercent: String,
    val nationalRankPercentage: String
) :
    ChallengeCardBase()

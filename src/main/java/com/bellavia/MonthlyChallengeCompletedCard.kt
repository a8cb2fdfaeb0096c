/*
 * A ChallengeCardBase subtype carrying one MonthlyChallengeCardData, with data-class equality,
 * hashing and copy.
 */
package com.bellavia

data class MonthlyChallengeCompletedCard(
    val data: MonthlyChallengeCardData
) : ChallengeCardBase()

/*
 * Challenge card entry, a ChallengeCardBase subtype, carrying one SummerCampaign.
 */
package com.bellavia

import com.bellavia.data.network.model.leaderboards.SummerCampaign

data class MilestonesChallengeList(
    val data: SummerCampaign
) : ChallengeCardBase()

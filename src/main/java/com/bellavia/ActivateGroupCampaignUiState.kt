/*
 * Immutable UI snapshot: the nullable group campaign and activated extra, whether opt-in is
 * loading, and the current page.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

data class ActivateGroupCampaignUiState(
    val groupCampaign: GroupCampaign?,
    val loadingOptIntoGroupCampaign: Boolean,
    val activatedExtra: RewardsExtra?,
    val currentPage: Int
)

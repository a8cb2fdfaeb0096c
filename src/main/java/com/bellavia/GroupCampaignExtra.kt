/*
 * Wraps a group campaign as one kind of extra points.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.GroupCampaign

data class GroupCampaignExtra(val campaign: GroupCampaign) : ExtraPoints()

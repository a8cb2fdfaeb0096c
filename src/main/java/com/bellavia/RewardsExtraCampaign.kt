/*
 * Wraps a RewardsExtra value as an ExtraPoints variant.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

internal data class RewardsExtraCampaign(val extra: RewardsExtra) : ExtraPoints()

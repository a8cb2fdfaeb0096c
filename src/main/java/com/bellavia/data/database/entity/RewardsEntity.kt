/*
 * Wraps a single reward together with an integer row id.
 */
package com.bellavia.data.database.entity

import com.bellavia.data.network.model.rewards.Reward

data class RewardsEntity(
    val rewards: Reward,
    val rowId: Int
)

package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

/**
 * The ready-to-activate sheet's state: the activated extra (null until it is known) and whether
 * the activation is still running.
 */
data class RewardsExtrasState(
    val extra: RewardsExtra?,
    val isLoading: Boolean,
)

/*
 * Serializable birthday-reward destination that carries only the id of the reward to redeem.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.birthdayreward.BirthdayRewardDestination
import kotlinx.serialization.Serializable

@Serializable
data class BirthdayRewardRedemption(
    val rewardId: String,
) : BirthdayRewardDestination()

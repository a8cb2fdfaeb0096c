/*
 * Groups eight StringResourceHolder values; as a data class it derives equals, hashCode, copy and
 * componentN from all eight.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * Rewards-related string resources.
 */
data class RewardsStrings(
    val myRewards: StringResourceHolder,
    val noRewards: StringResourceHolder,
    val rewardEmptyLabelAccount: StringResourceHolder,
    val rewardEmptyLabelRewardsSection: StringResourceHolder,
    val pluralRewards: StringResourceHolder,
    val rewards: StringResourceHolder,
    val scanFabFooter: StringResourceHolder,
    val oneTimeUse: StringResourceHolder
) {
    /**
     * Prints under the name "Rewards" rather than the class name, listing every field in
     * declaration order.
     */
    override fun toString(): String {
        return "Rewards(myRewards=" + myRewards + ", noRewards=" + noRewards +
            ", rewardEmptyLabelAccount=" + rewardEmptyLabelAccount +
            ", rewardEmptyLabelRewardsSection=" + rewardEmptyLabelRewardsSection +
            ", pluralRewards=" + pluralRewards + ", rewards=" + rewards +
            ", scanFabFooter=" + scanFabFooter + ", oneTimeUse=" + oneTimeUse + ")"
    }
}

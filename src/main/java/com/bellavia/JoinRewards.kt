/*
 * Rewards content variant holding a reward count, disclosure strings and URLs.
 */
package com.bellavia

data class JoinRewards(
    val rewardCount: Int,val disclosures: DisclosureStrings,val urls: RewardUrls) : RewardsContent() {

}

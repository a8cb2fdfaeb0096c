/*
 * Builds reward-specific callbacks, chosen by kind. Kind 0 fills a redeemed-reward holder with the
 * reward's title, code, expiry, image, description and terms. Kinds 1 to 3 navigate with a
 * RewardNavigationLambda: kind 1 goes through the SCAN tab with lambda kind 0, kind 2 uses lambda
 * kind 2, and kind 3 uses lambda kind 1. Kinds 4 to 6 copy a ScanFabState with the reward's code,
 * title or label. Any other kind sets the state's expiry sub-label, or returns the state unchanged
 * when the expiry is missing or unreadable.
 */
package com.bellavia

import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

class RewardLambda
(private val reward: Reward, private val kind: Int ) : (Any?) -> Any? {
    override
    fun invoke(p1: Any?): Any? = when (kind) {
        // The expiry is parsed with the millisecond, Z-suffixed pattern and shown as MM/dd/yyyy. A
        // missing or unparsable expiry puts null into the format arguments instead.
        0 -> (p1 as RewardRedeemedHolder).copy(EmptyPlaceholder, reward, RewardRedeemedState(StringResourceHolder(R.string.rewards_exchange_title_redeemed, listOf(reward.promotionName)), reward.promotionCode, StringResourceHolder(R.string.expires, listOf(reward.expirationDate?.let { it.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", false)?.let { Encoder.format(it, "MM/dd/yyyy") } })), reward.imageUrl, StringResourceHolder(R.string.rewards_exchange_redeemed_description, listOf(reward.promotionName)), reward.termsAndConditions))
        1 -> { p1 as NavigationBuilder; NavigationHelper.navigateToTab(p1, BottomNavTab.SCAN, RewardNavigationLambda(reward, 0)); Unit }
        2 -> { p1 as NavigationBuilder; NavigationHelper.navigateTo(p1, RewardNavigationLambda(reward, 2)); Unit }
        3 -> { p1 as NavigationBuilder; NavigationHelper.navigateTo(p1, RewardNavigationLambda(reward, 1)); Unit }
        4 -> (p1 as ScanFabState).copy(code = reward.promotionCode)
        5 -> (p1 as ScanFabState).copy(title = StringResourceHolder(reward.promotionName))
        6 -> (p1 as ScanFabState).copy(label = StringResourceHolder(reward.promotionCode))
        else -> (p1 as ScanFabState).let { kad -> reward.expirationDate?.let { d -> d.reformatDate("yyyy-MM-dd'T'HH:mm:ss", "M/d/yy") ?.let { kad.copy(subLabel = StringResourceHolder(R.string.expires, listOf(it)) ) } } ?: kad }
    }
}

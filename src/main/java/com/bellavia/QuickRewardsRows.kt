package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

// The quick-rewards list's rows (QuickRewardsFragment / QuickRewardsToolbarContent), built from
// OrderViewModel's state by [buildRewardsRows].

/** One row of the quick-rewards list. */
sealed interface RewardsRow

/** The list's placeholder while the first rewards load is still running. */
object PlaceholderRow : RewardsRow

/** The "my rewards ready to use" header above the reward cards. */
object BannerRow : RewardsRow

/** The customer's rewards, shown as cards. */
data class RewardRow(val rewards: List<RewardItemList>) : RewardsRow

/** The "redeem your points" header shown when the customer has no reward ready. */
object EmptyRow : RewardsRow

/** The scan-in-restaurant action (it opens the QR scanner). */
object ScanActionRow : RewardsRow

/** The rewards-extras opt-in toggle (its checked state is OrderViewModel.extras). */
object HighlightRow : RewardsRow

/** The summer-extra campaign's promo header. */
data class PromoRow(val extra: RewardsExtra) : RewardsRow

/** The rewards extras: the campaigns, their groups, and whether the last is faded (more to see). */
data class ExtrasRowSection(
    val extras: List<RewardsExtra>,
    val groupCampaigns: List<GroupCampaign>?,
    val showFadeOnLast: Boolean,
) : RewardsRow

/** How points and rewards work, for a customer who is not a loyalty member. */
object InfoSection : RewardsRow

/** The reward-store offers; expanded shows each offer's description. */
data class OffersSection(val offers: List<RewardsExchangeOffers>, val expanded: Boolean) : RewardsRow

/** Help and support, always last. */
object FooterRow : RewardsRow

/** How many extras the list shows before the "view all" link (the last one faded). */
const val EXTRAS_SHOWN = 3

/**
 * The rows for [state]: a placeholder until the first load settles; for a customer with rewards on,
 * the reward cards (or the redeem-your-points header) and the scan action; the summer-extra promo,
 * the extras and the offers where loaded; the opt-in toggle for members; help and support last.
 */
fun buildRewardsRows(state: OrderRewardsState, items: List<RewardItemList>): List<RewardsRow> {
    if (state.isRefreshing && state.rewards == null && state.offers == null) return listOf(PlaceholderRow)
    val rows = ArrayList<RewardsRow>()
    if (state.isRewardsAvailable) {
        if (items.isEmpty()) {
            rows.add(EmptyRow)
        } else {
            rows.add(BannerRow)
            rows.add(RewardRow(items))
        }
        rows.add(ScanActionRow)
    }
    state.summerExtra?.let { rows.add(PromoRow(it)) }
    val extras = state.rewardsExtras
    if (!state.isLoyaltyMember) rows.add(InfoSection)
    if (extras != null && extras.campaigns.isNotEmpty()) {
        rows.add(
            ExtrasRowSection(
                extras.campaigns.take(EXTRAS_SHOWN),
                extras.groupCampaigns,
                extras.campaigns.size > EXTRAS_SHOWN,
            )
        )
    }
    val offers = state.offers
    if (!offers.isNullOrEmpty()) rows.add(OffersSection(offers, false))
    if (state.isLoyaltyMember) rows.add(HighlightRow)
    rows.add(FooterRow)
    return rows
}

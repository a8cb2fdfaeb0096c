package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * The account screen's state (AccountViewModel.uiState), as RewardsStateLambda builds it: the one
 * rewards card, the rewards counts, the Pepper row, the base and current country's resources, and
 * the flags the rows read.
 */
data class AccountUiState(
    val cardState: RewardsCardState,
    val rewardsSummary: RewardsSummary?,
    val pepperState: PepperState2,
    val baseCountryResources: CountrySpecificResources,
    val currentCountryResources: CountrySpecificResources,
    val isRegistered: Boolean,
    val isCampaignOptedIn: Boolean,
    val isAppRatedEnabled: Boolean,
    val isConsolidatedRewards: Boolean,
)

/** The rewards card at the top of the account screen; exactly one is shown. */
sealed class RewardsCardState

/** Shown while the user orders outside of their home country. */
data class CrossCountryCard(val content: CrossCountryContent) : RewardsCardState()

data class CrossCountryContent(
    val banner: StringResourceHolder,
    val title: StringResourceHolder,
    val description: StringResourceHolder,
    val returnLabel: StringResourceHolder,
)

/** A subscribed member: name, year joined, points, up to two affordable offers, the featured offer. */
data class SubscriptionCard(
    val displayName: String,
    val memberSinceYear: String,
    val points: Int,
    val offers: List<AccountOfferItem>,
    val featuredOffer: FeaturedOffer?,
    val isSubscriptionEnabled: Boolean,
) : RewardsCardState()

/** A loyalty member without a subscription: the rewards count and the programme's labels. */
data class LoyaltyCard(
    val rewardsCount: Int,
    val title: StringResourceHolder,
    val emptyLabel: StringResourceHolder,
) : RewardsCardState()

/** A signed-in user not enrolled in loyalty: the join button's label. */
data class JoinRewardsCard(val joinLabel: StringResourceHolder) : RewardsCardState()

object EmptyCard : RewardsCardState()

/** The campus program's student card: name, graduation year, points and the new-challenge label. */
data class EmailHolder(
    val firstName: String,
    val lastName: String,
    val graduationYear: String,
    val points: Int,
    val newChallengeLabel: StringResourceHolder?,
) : RewardsCardState()

/** One affordable exchange offer on the subscription card. */
data class AccountOfferItem(
    val name: String,
    val points: Int,
    val description: String?,
    val id: String,
)

/** The featured exchange offer, with the share of its points the member has (0 to 1). */
data class FeaturedOffer(
    val name: String,
    val description: String?,
    val points: Int,
    val progress: Float,
    val imageUrl: String?,
)

data class RewardsSummary(val counts: RewardsCounts)

/** The numbers of exchange offers, rewards and extras the member has. */
data class RewardsCounts(
    val exchangeOffers: Int,
    val rewards: Int,
    val extras: Int,
)

/** The exchange offers' kinds, matched against RewardsExchangeOffers.offerType by name. */
enum class OfferType {
    FOOD,
}

/** The extras campaigns' kinds; a campaign's campaignType is the kind's name. */
enum class ChallengeType {
    CHIPOTLE_U_CHALLENGE;

    val type: String get() = name
}

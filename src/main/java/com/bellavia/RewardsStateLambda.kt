/*
 * Builds the account screen's UI state from the app state, profile, loyalty state, rewards extras
 * and feature switches. invoke first picks one card: cross-country for a border shopper; student
 * when a college profile, an exchange-offers loyalty state and the University theme all hold;
 * otherwise by loyalty membership. It then derives a rewards summary for online members with a
 * subscription. Last, it combines everything with country resources and flags into AccountUiState.
 * The view model supplies the user profile and the consolidated-rewards feature flag.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Calendar
import com.bellavia.NumberUtils.orZero
import com.bellavia.SelectedTheme as AppTheme

class RewardsStateLambda(private val accountViewModel: AccountViewModel) {
    suspend operator fun invoke(
        appState: AppState,
        profile: Profile?,
        loyaltyState: LoyaltyState?,
        isAppRatedEnabled: Boolean,
        isPepperEnabled: Boolean,
        rewardsExtras: RewardsExtras?,
        isSubscriptionEnabled: Boolean
    ): AccountUiState {
        val userProfile = accountViewModel.userProfile
        val pepperTakeoutState = if (isPepperEnabled) PepperState2.ENABLED else PepperState2.DISABLED
        val appContext: AppContext = appState.appContext
        val appTheme: AppTheme = appState.appTheme
        // Pending points come only from an exchange-offers state; any other loyalty state leaves
        // this at 0.
        var challengesRedemptionEarnedCount = 0
        if (loyaltyState is ExchangeOffersState) {
            challengesRedemptionEarnedCount =
                loyaltyState.pendingRewardPoints
        }
        // Resources for the current restaurant's country and the user's base country; the
        // cross-country card quotes both country names.
        val loyaltyUsState = ResourceProvider2.forCountry(appContext.currentRestaurantCountry)
        val loyaltyUsState2 = ResourceProvider2.forCountry(appContext.baseCountry)
        val cardState: RewardsCardState
        if (appContext.isBorderShopper) {
            // Shown while the user is outside of their home country.
            val currentCountryName = loyaltyUsState.country.name
            cardState = CrossCountryCard(
                CrossCountryContent(
                    loyaltyUsState.borderShopper.rewardsMemberMessage,
                    StringResourceHolder(
                        R.string.cross_country_title,
                        listOf(currentCountryName)
                    ),
                    StringResourceHolder(
                        R.string.cross_country_description,
                        listOf(currentCountryName, loyaltyUsState2.country.name)
                    ),
                    StringResourceHolder(
                        R.string.cross_country_return,
                        listOf(loyaltyUsState2.country.name)
                    )
                )
            )
        } else if (profile?.collegeU == null || loyaltyState !is ExchangeOffersState || appTheme !== AppTheme.University) {
            // Membership means a non-empty card id. Members get a subscription card when rewards
            // are online and a subscription exists, and a loyalty card otherwise.
            if (loyaltyState is ExchangeOffersState && loyaltyState.isLoyaltyMember()) {
                val subscription = loyaltyState.subscription
                val exchangeOffers = loyaltyState.rewardsExchangeOffers
                // The featured offer is the first favourite whatever its price, so it may cost
                // more than the pending points.
                val featuredOffer = exchangeOffers?.firstOrNull { it.isFavorite }
                val offerType = OfferType.FOOD
                // Food offers the user can already afford, cheapest first.
                val affordableOffers = exchangeOffers
                    ?.filter { (it.points ?: 0) <= challengesRedemptionEarnedCount }
                    ?.filter { offerType.toString().equals(it.offerType, ignoreCase = true) }
                    ?.sortedWith(compareBy { it.points })
                // An offer with null points counts as 0, passes the price filter and sorts first
                // under compareBy. Example: with 100 pending points and food offers costing 150,
                // 80 and 40, the items are 40 then 80.
                val offerItems = affordableOffers?.take(2)?.map { offer ->
                    AccountOfferItem(offer.title, orZero(offer.points), offer.description, offer.id)
                } ?: emptyList()
                if (loyaltyState.rewardsOnline && subscription != null) {
                    val displayName = userProfile.getDisplayName() ?: ""
                    // The member-since text is the subscription creation date formatted as a year,
                    // or empty when there is no date.
                    val memberSinceYear = subscription.created?.let { DateFormatting.formatDate(it, "yyyy") } ?: ""
                    val featured = featuredOffer?.let { offer ->
                        val points = offer.points
                        // Progress is progressPercent of the offer's points against the pending
                        // points, divided by 100 before it is stored.
                        FeaturedOffer(
                            offer.title,
                            offer.description,
                            orZero(points),
                            progressPercent(orZero(points), challengesRedemptionEarnedCount) / 100.0f,
                            offer.mediaUri
                        )
                    }
                    cardState = SubscriptionCard(
                        displayName,
                        memberSinceYear,
                        challengesRedemptionEarnedCount,
                        offerItems,
                        featured,
                        isSubscriptionEnabled
                    )
                } else {
                    // Members whose rewards are not online, or who have no subscription, see the
                    // number of pending offers.
                    cardState = LoyaltyCard(
                        loyaltyState.hasPendingOffers.size,
                        loyaltyUsState2.rewards.myRewards,
                        loyaltyUsState2.rewards.rewardEmptyLabelAccount
                    )
                }
            } else if (loyaltyState is LoyaltyInactive) {
                cardState = JoinRewardsCard(loyaltyUsState2.home.guestCardTitle)
            } else {
                // Any other loyalty state, including an exchange-offers state without a card id,
                // shows the empty card.
                cardState = EmptyCard
            }
        } else {
            // Chipotle U student card.
            val displayName = userProfile.getDisplayName()
            // Splits at the first space only: "Ana Maria Lopez" gives first name Ana and last name
            // Maria Lopez; a null or one-word name leaves the last name empty.
            val nameParts = (displayName ?: "").split(" ", limit = 2)
            val rewardsExtra = rewardsExtras?.campaigns?.firstOrNull {
                it.campaignType == ChallengeType.CHIPOTLE_U_CHALLENGE.type
            }
            val firstName = nameParts.getOrNull(0) ?: ""
            val lastName = nameParts.getOrNull(1) ?: ""
            // This branch is reached only when profile.collegeU is non-null, so profile is
            // non-null here.
            val graduationDate = profile!!.collegeU?.graduationDate
            // The year is read through Calendar in the default time zone; a missing date shows as
            // XXXX.
            val graduationYear = graduationDate?.let { date ->
                Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)
            }
            val graduationYearText: String = graduationYear?.toString() ?: "XXXX"
            // The new-challenge prompt appears unless the matching campaign's isOptedIn is true,
            // including when no such campaign exists.
            val stringResourceHolder =
                if (!BooleanUtils.isTrue(rewardsExtra?.isOptedIn)) StringResourceHolder(R.string.chipotle_u_new_challenge) else null
            cardState = EmailHolder(
                firstName,
                lastName,
                graduationYearText,
                challengesRedemptionEarnedCount,
                stringResourceHolder
            )
        }
        val loyaltyUsState3 = ResourceProvider2.forCountry(appContext.baseCountry)
        val loyaltyUsState4 = ResourceProvider2.forCountry(appContext.currentRestaurantCountry)
        // A guest profile or a missing profile counts as not registered.
        val isRegistered = profile != null && !profile.isGuest
        val isCampaignOptedIn: Boolean = (loyaltyState as? ExchangeOffersState)?.hasSpecialOffers ?: false
        // A summary exists under the same conditions as the subscription card; otherwise it is
        // null.
        val rewardsSummary: RewardsSummary? =
            if (loyaltyState is ExchangeOffersState && loyaltyState.isLoyaltyMember() &&
                loyaltyState.rewardsOnline && loyaltyState.subscription != null
            ) {
                // The first count is the number of exchange offers and the second the number of
                // pending offers.
                val earnedPoints: Int = loyaltyState.rewardsExchangeOffers.size
                val repeatAvailable: Int = loyaltyState.hasPendingOffers.size
                // Missing lists count as 0: 2 group campaigns and 3 campaigns give 5.
                val extrasCount =
                    orZero(rewardsExtras?.groupCampaigns?.size) + orZero(rewardsExtras?.campaigns?.size)
                RewardsSummary(
                    RewardsCounts(earnedPoints, repeatAvailable, extrasCount)
                )
            } else {
                null
            }
        val isConsolidatedRewards = accountViewModel.userTypeProvider.isEnabled(
            FeatureFlag.CONSOLIDATED_REWARDS
        )
        return AccountUiState(
            cardState,
            rewardsSummary,
            pepperTakeoutState,
            loyaltyUsState3,
            loyaltyUsState4,
            isRegistered,
            isCampaignOptedIn,
            isAppRatedEnabled,
            isConsolidatedRewards
        )
    }
}

/** A member of the loyalty programme: the state carries the member's loyalty card id. */
private fun ExchangeOffersState.isLoyaltyMember(): Boolean = cardId.isNotEmpty()

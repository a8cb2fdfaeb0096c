/*
 * Merges the responses for the home screen's rewards section into one ExchangeOffersState, turning
 * every missing value into a default. Missing online and mode flags become false, offers and
 * pending ids become empty lists, points become 0, the subscription becomes null, and card id and
 * first name become empty strings. The feature flag is passed through unchanged as
 * hasSpecialOffers.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse

class HomeScreenLoader(
        private val repository: ProfileFeatureGate
) : suspend (RewardsExchangeOffersResponse?, List<Int>?, OnlineOrderingStatusResponse?, Boolean, Profile?, PointsResponse?) -> ExchangeOffersState {
    override suspend fun invoke(exchangeOffers: RewardsExchangeOffersResponse?, pendingOffers: List<Int>?, orderingStatus: OnlineOrderingStatusResponse?, featureFlag: Boolean, profile: Profile?, points: PointsResponse?): ExchangeOffersState {
        val rewardsOnline = orderingStatus?.isRewardsOnline == true
        val exchangeOnline = orderingStatus?.isRewardsExchangeOnline == true
        // The pending ids are copied into a new ArrayList, so the state holds its own list; a null
        // list becomes empty.
        val hasPendingOffers = ArrayList(pendingOffers.orEmpty())
        val offers = exchangeOffers?.rewardsExchangeOffers ?: emptyList()
        val isGuacMode = profile?.isGuacMode == true
        val pointsBalance = points?.currentPointsBalance ?: 0
        // Only the profile's first subscription is kept.
        val subscription = profile?.subscriptions?.firstOrNull()
        // The card id comes from the repository, not from the profile.
        val cardId = repository.cardIdProvider.getCardId() ?: ""
        val firstName = profile?.firstName ?: ""

        return ExchangeOffersState(
                rewardsOnline = rewardsOnline,
                isRewardsExchangeOnline = exchangeOnline,
                hasSpecialOffers = featureFlag,
                hasPendingOffers = hasPendingOffers,
                rewardsExchangeOffers = offers,
                isGuacMode = isGuacMode,
                pendingRewardPoints = pointsBalance,
                subscription = subscription,
                cardId = cardId,
                firstName = firstName
        )
    }
}

/*
 * Immutable UI state for the rewards exchange screens, built from the loaded points balance, the
 * offer list, a filtered copy of that list and the offer-type filters. Every derived val below is
 * computed once, when the instance is constructed, so each copy() recomputes them from the new
 * fields. The methods never mutate anything; they return copies. selectOffer clears an offer's
 * favorite flag, markFavorite sets it, and filterByOfferType toggles a type filter. Each method
 * keeps the full and filtered lists in step, so both show the same flags.
 */
package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class RewardsExchangeState(
    val appContext: AppContext,
    val selectedOfferId: String? = null,
    val isFromAccount: Boolean = false,
    val isFromBottomNavRewards: Boolean = false,
    val progress: Boolean = false,
    val points: PointsResponse? = null,
    val rewardsExchangeOffersList: List<RewardsExchangeOffersWrapper> = emptyList(),
    val filteredRewardsExchangeOfferList: List<RewardsExchangeOffersWrapper> = emptyList(),
    val offersType: List<ExpiryInfo> = emptyList(),
    val isError: Boolean = false,
    val favoriteOffer: RewardsExchangeOffersWrapper? = null,
    val isSubmitted: Boolean = false,
    val redeemConfirmationScreen: RedeemConfirmationScreen? = null,
    val isRewardsExchangeOnline: Boolean = true,
    val isRewardsOnline: Boolean = true,
    val redeemedReward: Reward? = null,
    val overrideSelectedOffer: RewardsExchangeOffersWrapper? = null,
    // The details screen's own flags (RewardsExchangeDetailsFragment sets them from its events).
    val showMoreContent: Boolean = false,
    val isFavorite: Boolean = false,
    val showPdv: Boolean = false,
    val showClubPdv: Boolean = false
) {
    /**
     * Coming from the bottom-nav rewards tab leads on to ordering; any other entry point returns
     * to the exchange list.
     */
    val actionButtonText: StringResourceHolder =
        if (isFromBottomNavRewards) {
            StringResourceHolder(R.string.order_now)
        } else {
            StringResourceHolder(R.string.return_to_rewards_exchange)
        }

    val fallbackButtonText: StringResourceHolder =
        ResourceProvider2.forCountry(appContext.currentRestaurantCountry).rewards.myRewards

    /**
     * Keeps only the types that at least one loaded offer uses. For example, with types A and B
     * and every offer of type A, this gives just [A].
     */
    val filteredOfferTypes: List<ExpiryInfo> =
        offersType.filter { offerType ->
            rewardsExchangeOffersList.any { it.rewardsExchangeOffers.offerType == offerType.type }
        }

    /**
     * True only when some type is selected and that filter still left offers to show.
     */
    val isFilterActive: Boolean =
        offersType.any { it.isSelected } && filteredRewardsExchangeOfferList.isNotEmpty()

    val selectedOfferType: ExpiryInfo? =
        offersType.find { it.isSelected }

    /**
     * An override offer always wins. Otherwise this is the first offer in the full list whose id
     * equals selectedOfferId.
     */
    val selectedOffer: RewardsExchangeOffersWrapper? =
        overrideSelectedOffer ?: rewardsExchangeOffersList.find {
            it.rewardsExchangeOffers.id == selectedOfferId
        }

    val selectedRewardsExchangeOffer: RewardsExchangeOffers? =
        selectedOffer?.rewardsExchangeOffers

    /**
     * The cost minus the balance, floored at 0. A cost of 500 with a balance of 320 gives "180"; a
     * balance of 600 gives "0".
     */
    val pointsNeededText: String =
        Formatters.formatNumber(
            maxOf(0, NumberUtils.orZero(selectedRewardsExchangeOffer?.points) - NumberUtils.orZero(points?.currentPointsBalance))
        )

    /**
     * Compares the favorite offer, not the selected one. The result is 0 when the balance, the
     * favorite or its cost is missing, or when differenceOrNull returns null.
     */
    val pointsDifference: Int =
        points?.currentPointsBalance?.let { balance ->
            favoriteOffer?.rewardsExchangeOffers?.points?.let { cost ->
                NullableInts.differenceOrNull(cost, balance.toInt())
            }
        } ?: 0

    /**
     * False when either the balance or the cost is unknown. A balance of 500 against a cost of 500
     * counts as affordable.
     */
    val canAfford: Boolean =
        points?.currentPointsBalance?.let { balance ->
            selectedRewardsExchangeOffer?.points?.let { cost ->
                balance.toInt() >= cost.toInt()
            }
        } ?: false

    /**
     * Redeem is disabled whenever canAfford is false, from any entry point, including when the
     * balance or cost is unknown.
     */
    val isRedeemDisabled: Boolean =
        (isFromBottomNavRewards && !canAfford) || !canAfford

    /**
     * Taken from the full list, not the filtered one, so a filter never hides the featured offer.
     */
    val rewardOffer: RewardsExchangeOffersWrapper? =
        rewardsExchangeOffersList.find { it.rewardsExchangeOffers.isFavorite }

    val pointsRemainingText: String =
        Formatters.formatNumber(
            maxOf(0, NumberUtils.orZero(rewardOffer?.rewardsExchangeOffers?.points) - NumberUtils.orZero(points?.currentPointsBalance))
        )

    /**
     * Parses the favorite's end date with a literal-Z UTC pattern and passes it to daysBetween.
     * With no favorite or no end date, the null goes through NumberUtils.orZero.
     */
    val offerExpiryMillis: Int =
        NumberUtils.orZero(
            favoriteOffer?.rewardsExchangeOffers?.endDate?.let { dateStr ->
                daysBetween(dateStr, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            }
        )

    /**
     * The category match on the offer type ignores case. With no match or no favorite, the generic
     * rewards icon is used.
     */
    val offerIcon: ImageResourceHolder =
        OfferCategoryCompanion.findByNameIgnoreCase(rewardOffer?.rewardsExchangeOffers?.offerType)?.icon
            ?: ImageResourceHolder(R.drawable.ic_rewards_fill)

    /**
     * Same rule as canAfford, but checked against the featured offer.
     */
    val canAffordFeatured: Boolean =
        points?.currentPointsBalance?.let { balance ->
            rewardOffer?.rewardsExchangeOffers?.points?.let { cost ->
                balance.toInt() >= cost.toInt()
            }
        } ?: false

    /**
     * The tag must be exactly "Limited Time" (case-sensitive), and an end date must also be
     * present.
     */
    val isLimitedTime: Boolean =
        favoriteOffer?.rewardsExchangeOffers?.tag == "Limited Time" &&
                !favoriteOffer?.rewardsExchangeOffers?.endDate.isNullOrEmpty()

    /**
     * Null unless both the points and a favorite exist. The argument order is cost then balance,
     * as in pointsDifference.
     */
    val pointsCost: Int? =
        if (points != null && favoriteOffer != null) {
            NullableInts.differenceOrNull(favoriteOffer.rewardsExchangeOffers?.points, points.currentPointsBalance)
        } else null

    /**
     * Clears the target's favorite flag. With an override present, only the override is unflagged
     * and favoriteOffer becomes null; the lists stay untouched.
     */
    fun selectOffer(targetOfferId: String): RewardsExchangeState {
        val current = overrideSelectedOffer
        if (current != null) {
            return copy(
                favoriteOffer = null,
                overrideSelectedOffer = current.copy(
                    rewardsExchangeOffers = RewardsExchangeOffers.withFavorite(current.rewardsExchangeOffers, false)
                )
            )
        }

        // The filtered list holds its own wrapper copies, so it must be updated too, or the
        // filtered view would keep the old flag.
        val newFiltered = filteredRewardsExchangeOfferList.map { it ->
            if (it.rewardsExchangeOffers.id == targetOfferId) {
                // Sets the wrapper's second constructor value to false together with the offer's
                // own flag.
                it.copy(RewardsExchangeOffers.withFavorite(it.rewardsExchangeOffers, false), false)
            } else it
        }

        val newOffers = rewardsExchangeOffersList.map {
            if (it.rewardsExchangeOffers.id == targetOfferId) {
                it.copy(RewardsExchangeOffers.withFavorite(it.rewardsExchangeOffers, false), false)
            } else it
        }

        // favoriteOffer is searched again in the full list. If another offer is still flagged, it
        // becomes the favorite instead of null.
        return copy(
            rewardsExchangeOffersList = newOffers,
            filteredRewardsExchangeOfferList = newFiltered,
            favoriteOffer = newOffers.find { it.rewardsExchangeOffers.isFavorite }
        )
    }

    /** The offer just added to the favorites is flagged in both lists and becomes favoriteOffer. */
    fun markFavorite(targetOfferId: String): RewardsExchangeState {
        // One lambda is applied to both lists so they cannot disagree about the target.
        val mark = { it: RewardsExchangeOffersWrapper ->
            if (it.rewardsExchangeOffers.id == targetOfferId) {
                it.copy(RewardsExchangeOffers.withFavorite(it.rewardsExchangeOffers, true), true)
            } else it
        }
        val newOffers = rewardsExchangeOffersList.map(mark)
        // The first flagged offer in list order wins. An earlier offer that is already flagged
        // would stay favoriteOffer over the target.
        return copy(
            rewardsExchangeOffersList = newOffers,
            filteredRewardsExchangeOfferList = filteredRewardsExchangeOfferList.map(mark),
            favoriteOffer = newOffers.find { it.rewardsExchangeOffers.isFavorite }
        )
    }

    /**
     * Works as a toggle. Picking the selected type clears all selection; picking another type
     * selects only it. With A selected, tapping A selects none and tapping B selects only B.
     */
    fun filterByOfferType(selectedOfferType: String): RewardsExchangeState {
        val types = offersType.map {
            ExpiryInfo(it.type, it.title, it.description, it.iconRes, it.imageUrl, it.type == selectedOfferType && !it.isSelected)
        }

        val selectedTypeInfo = types.find { it.isSelected }
        // With no type selected, the filtered list falls back to the whole offer list.
        val filtered = selectedTypeInfo?.let { info ->
            rewardsExchangeOffersList.filter { it.rewardsExchangeOffers.offerType == info.type }
        } ?: rewardsExchangeOffersList

        return copy(
            filteredRewardsExchangeOfferList = filtered,
            offersType = types
        )
    }

    fun withSubmitted(isSubmitted: Boolean): RewardsExchangeState = copy(isSubmitted = isSubmitted)

    fun withProgress(progress: Boolean): RewardsExchangeState = copy(progress = progress)

    // resetFilter and foodRewardData are always true and null for this state.
    override fun toString(): String =
        "RewardsExchangeState(appContext=$appContext, selectedOfferId=$selectedOfferId, isFromAccount=$isFromAccount, " +
                "isFromBottomNavRewards=$isFromBottomNavRewards, progress=$progress, points=$points, " +
                "rewardsExchangeOffersList=$rewardsExchangeOffersList, " +
                "filteredRewardsExchangeOfferList=$filteredRewardsExchangeOfferList, offersType=$offersType, " +
                "isError=$isError, resetFilter=true, favoriteOffer=$favoriteOffer, isSubmitted=$isSubmitted, " +
                "redeemConfirmationScreen=$redeemConfirmationScreen, isRewardsExchangeOnline=$isRewardsExchangeOnline, " +
                "isRewardsOnline=$isRewardsOnline, foodRewardData=null, redeemedReward=$redeemedReward, " +
                "overrideSelectedOffer=$overrideSelectedOffer)"
}

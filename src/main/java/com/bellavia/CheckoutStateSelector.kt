/*
 * Dispatches on selectorIndex to one of many small lambdas behind a single Function1. Most indices
 * read a field of RewardsExchangeState or return a copy with a flag changed. Indices 23 to 25 and
 * 27 configure a NavigateBuilder and return Unit. The caller picks the behavior when constructing
 * the object and must pass invoke an object of the matching type, or the cast throws
 * ClassCastException. Any index that is not listed falls through to pointsRemainingText.
 */
package com.bellavia

class CheckoutStateSelector(val selectorIndex: Int) : Function1<Any?, Any?> {

    @Suppress("UNUSED_PARAMETER")
    constructor(owner: RewardsExchangeViewModel, selectorIndex: Int) : this(selectorIndex)

    override fun invoke(o: Any?): Any? {
        return when (selectorIndex) {
            // Returns a new state rather than a field, so index 0 works as a reducer.
            0 -> (o as RewardsExchangeState).withSubmitted(false)
            1 -> (o as RewardsExchangeState).isRewardsExchangeOnline
            // Copies the state with isRewardsExchangeOnline forced to false and every other field
            // carried over.
            2 -> (o as RewardsExchangeState).copy(isRewardsExchangeOnline = false)
            3 -> (o as RewardsExchangeState).isRewardsOnline
            4 -> (o as RewardsExchangeState).rewardsExchangeOffersList
            5 -> (o as RewardsExchangeState).points
            // Wraps each filtered offer type in a view-type object, keeping the list's order and
            // length.
            6 -> (o as RewardsExchangeState).filteredOfferTypes.map { RewardsExchangeHomeOfferViewType(it) }
            7 -> OfferListRows.rows(o as RewardsExchangeState)
            8 -> (o as RewardsExchangeState).favoriteOffer
            9 -> (o as RewardsExchangeState).redeemConfirmationScreen
            10 -> (o as RewardsExchangeState).fallbackButtonText
            11 -> (o as RewardsExchangeState).progress
            12 -> (o as RewardsExchangeState).redeemedReward
            // The back stack is cleared before the popTo option is set on the same builder.
            13 -> (o as RewardsExchangeState).actionButtonText
            14 -> (o as RewardsExchangeState).isRedeemDisabled
            15 -> (o as RewardsExchangeState).isError
            16 -> (o as RewardsExchangeState).isFilterActive
            17 -> (o as RewardsExchangeState).selectedOfferType
            18 -> (o as RewardsExchangeState).pointsCost
            19 -> (o as RewardsExchangeState).offerIcon
            20 -> (o as RewardsExchangeState).canAffordFeatured
            21 -> (o as RewardsExchangeState).isLimitedTime
            22 -> (o as RewardsExchangeState).offerExpiryMillis
            23 -> {
                val builder = o as NavigateBuilder
                builder.pushDestination(NavigateOptionSelector(0))
                Unit
            }
            24 -> {
                val builder = o as NavigateBuilder
                builder.clearBackStack()
                builder.popTo(NavigateOptionSelector(4))
                Unit
            }
            25 -> {
                val builder = o as NavigateBuilder
                builder.pushDestination(NavigateOptionSelector(2))
                builder.popTo(NavigateOptionSelector(3))
                Unit
            }
            26 -> (o as RewardsExchangeState).rewardOffer
            27 -> {
                val builder = o as NavigateBuilder
                builder.popTo(NavigateOptionSelector(1))
                Unit
            }
            // Deselects every wrapper in both the full and the filtered lists, so no stale
            // selection survives in either list.
            28 -> {
                val state = o as RewardsExchangeState
                // Reset the selection flag on every offer wrapper
                val filteredOffers = state.filteredRewardsExchangeOfferList.map { offersWrapper ->
                    offersWrapper.copy(
                        rewardsExchangeOffers = offersWrapper.rewardsExchangeOffers,
                        isSelected = false
                    )
                }
                val offers = state.rewardsExchangeOffersList.map { offersWrapper ->
                    offersWrapper.copy(
                        rewardsExchangeOffers = offersWrapper.rewardsExchangeOffers,
                        isSelected = false
                    )
                }
                // favoriteOffer is recomputed from the deselected full list as the first wrapper
                // whose offer is marked favorite; it is null when none is marked or the list is
                // empty.
                state.copy(
                    rewardsExchangeOffersList = offers,
                    filteredRewardsExchangeOfferList = filteredOffers,
                    favoriteOffer = offers.find { it.rewardsExchangeOffers.favorite }
                        ?.copy(isSelected = false)
                )
            }
            else -> (o as RewardsExchangeState).pointsRemainingText
        }
    }
}

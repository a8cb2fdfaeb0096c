/*
 * Holds the screen state for the rewards exchange in read-only fields: the points balance, all
 * offers, the filtered offers, the selected filter, the known offer types and a refresh flag. A
 * change is made by building a new instance with copy. Equality and hashing cover all seven
 * fields. filterOffersByType derives the filter choices from offerTypes and offers.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType

class RewardsExchangeState2(
    val globalState: GlobalState,
    val pointsBalance: Int,
    val offers: List<RewardsExchangeOffers>,
    val filteredOffers: List<RewardsExchangeOffers>,
    val selectedFilter: String?,
    val offerTypes: List<RewardsExchangeOffersType>,
    val isRefreshing: Boolean
) : AchievementState {

    /**
     * Any argument that is left out keeps this instance's value, and the lists are passed on as
     * the same references rather than copied.
     */
    fun copy(
        globalState: GlobalState = this.globalState,
        pointsBalance: Int = this.pointsBalance,
        offers: List<RewardsExchangeOffers> = this.offers,
        filteredOffers: List<RewardsExchangeOffers> = this.filteredOffers,
        selectedFilter: String? = this.selectedFilter,
        offerTypes: List<RewardsExchangeOffersType> = this.offerTypes,
        isRefreshing: Boolean = this.isRefreshing
    ): RewardsExchangeState2 {
        return RewardsExchangeState2(globalState, pointsBalance, offers, filteredOffers, selectedFilter, offerTypes, isRefreshing)
    }

    /** Offer types that at least one offer belongs to, sorted. */
    fun filterOffersByType(): List<RewardsExchangeOffersType> {
        // Example: types A (sortOrder 2), B (1) and C (3), with offers of types "a" and "b", give
        // [B, A]. C is left out because no offer matches it, and an empty offers list gives an
        // empty result.
        val matchingTypes = ArrayList<RewardsExchangeOffersType>()
        val typeIterator = this.offerTypes.iterator()
        while (typeIterator.hasNext()) {
            val type = typeIterator.next()
            val list = this.offers
            if (!list.isEmpty()) {
                val offerIterator = list.iterator()
                while (offerIterator.hasNext()) {
                    val offerType = offerIterator.next().offerType
                    // The match ignores case. The break stops a type from being added more than
                    // once per pass, but a type that appears twice in offerTypes is added twice.
                    if (offerType.equals(type.offerType, true)) {
                        matchingTypes.add(type)
                        break
                    }
                }
            }
        }
        // The sort is stable, so types with equal sortOrder keep their order from offerTypes.
        return matchingTypes.sortedWith(compareBy { it.sortOrder })
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RewardsExchangeState2) {
            return false
        }
        return this.globalState == other.globalState &&
            this.pointsBalance == other.pointsBalance &&
            this.offers == other.offers &&
            this.filteredOffers == other.filteredOffers &&
            this.selectedFilter == other.selectedFilter &&
            this.offerTypes == other.offerTypes &&
            this.isRefreshing == other.isRefreshing
    }

    /**
     * Each field is folded in with a multiply-by-31 step, and a null selectedFilter adds 0.
     */
    override fun hashCode(): Int {
        var result = this.globalState.hashCode() * 31
        result = (result + this.pointsBalance.hashCode()) * 31
        result = (result + this.offers.hashCode()) * 31
        result = (result + this.filteredOffers.hashCode()) * 31
        result = (result + (this.selectedFilter?.hashCode() ?: 0)) * 31
        result = (result + this.offerTypes.hashCode()) * 31
        return this.isRefreshing.hashCode() + result
    }

    override fun toString(): String {
        val sb = StringBuilder("ConsolidatedRewardsExchangeState(globalState=")
        sb.append(this.globalState)
        sb.append(", pointsBalance=")
        sb.append(this.pointsBalance)
        sb.append(", offers=")
        appendTwoLists(sb, this.offers, ", filteredOffers=", this.filteredOffers, ", selectedFilter=")
        return ViewUtils2.appendBooleanAndGet(sb.append(this.selectedFilter).append(", offerTypes=").append(this.offerTypes).append(", isRefreshing="), this.isRefreshing, ")")
    }
}

/*
 * Holds the state of a sustainability impact screen and derives its display flags and its list of
 * impact values. Every derived property is computed once at construction from the constructor
 * values, so a copy with new values recomputes them all. The visibility flags chain together:
 * showCoachingPrompt needs showOrderTab, which needs isReady, and showImpactList needs
 * showCoachingPrompt. hashCode and toString also include a hasShownCoaching entry fixed at false,
 * placed between expanded and showCoaching.
 */
package com.bellavia

import com.bellavia.data.network.model.sustainability.Sustainability
import com.bellavia.Foodprint as ImpactType

data class FoodprintState(
    val orderId: String?,
    val status: LoadStatus,
    val authStatus: Boolean,
    val userBaseCountry: AppCountry?,
    val restaurantCountry: AppCountry?,
    val sustainability: Sustainability?,
    val activeItem: FoodprintValue?,
    val page: FoodprintPage,
    val expanded: Boolean,
    val showCoaching: Boolean
) {
    /**
     * Needs a restaurant country that supports foodprint. An authenticated user must also have a
     * base country that supports it, while an unauthenticated one skips that check.
     */
    val showDisclaimer: Boolean =
        BooleanUtils.isTrue(restaurantCountry?.supportsFoodprint()) &&
                (!authStatus || (authStatus && BooleanUtils.isTrue(userBaseCountry?.supportsFoodprint())))

    // Loading state is only active if no data is available to display.
    val isReady: Boolean = status == LoadStatus.READY && sustainability != null
    /**
     * With status READY but no sustainability yet, isReady and isLoading are both false.
     */
    val isLoading: Boolean = status == LoadStatus.LOADING && sustainability == null
    /**
     * Set by status alone, even when data is still held.
     */
    val hasError: Boolean = status == LoadStatus.ERROR_RETRY

    val showHistory: Boolean = isReady && !authStatus && page == FoodprintPage.HISTORY
    /**
     * An authenticated user gets the order tab on any page. For example, authStatus true on
     * HISTORY gives showOrderTab true and showHistory false.
     */
    val showOrderTab: Boolean = isReady && (page == FoodprintPage.ORDER || authStatus)

    val showCoachingPrompt: Boolean = showOrderTab && expanded
    /**
     * showOrderTab on the HISTORY page needs authStatus, so this is true only for a ready,
     * expanded, authenticated state on HISTORY.
     */
    val showImpactList: Boolean = showCoachingPrompt && page == FoodprintPage.HISTORY

    /**
     * No sustainability gives an empty list. Otherwise the five values are cut to three when
     * collapsed, showing only climate change, organic land and animal welfare, and all five when
     * expanded.
     */
    val impacts: List<FoodprintValue> = (
        sustainability?.let {
            // The Order tab shows the order's impact values, every other page the history totals.
            val historyImpacts = it.history
            val orderImpacts = it.order
            if (page == FoodprintPage.ORDER) {
                impactsOf(
                    climateChange = orderImpacts?.climateChange,
                    organicLand = orderImpacts?.organicLand,
                    animalWelfare = orderImpacts?.animalWelfare,
                    waterReduction = orderImpacts?.waterReduction,
                    soilHealth = orderImpacts?.soilHealth
                )
            } else {
                impactsOf(
                    climateChange = historyImpacts?.climateChange,
                    organicLand = historyImpacts?.organicLand,
                    animalWelfare = historyImpacts?.animalWelfare,
                    waterReduction = historyImpacts?.waterReduction,
                    soilHealth = historyImpacts?.soilHealth
                )
            }
        } ?: emptyList()
    ).take(if (expanded) 99 else 3)

    // hasShownCoaching is always false but still takes part in the hash.
    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        result = result * 31 + status.hashCode()
        result = result * 31 + authStatus.hashCode()
        result = result * 31 + (userBaseCountry?.hashCode() ?: 0)
        result = result * 31 + (restaurantCountry?.hashCode() ?: 0)
        result = result * 31 + (sustainability?.hashCode() ?: 0)
        result = result * 31 + (activeItem?.hashCode() ?: 0)
        result = result * 31 + page.hashCode()
        result = result * 31 + expanded.hashCode()
        // This term is identical for every instance, so it shifts every hash equally and never
        // tells two states apart.
        result = result * 31 + false.hashCode()
        result = result * 31 + showCoaching.hashCode()
        return result
    }

    override fun toString(): String {
        return "FoodprintState(" +
                "orderId=$orderId, " +
                "status=$status, " +
                "authStatus=$authStatus, " +
                "userBaseCountry=$userBaseCountry, " +
                "restaurantCountry=$restaurantCountry, " +
                "sustainability=$sustainability, " +
                "activeItem=$activeItem, " +
                "page=$page, " +
                "expanded=$expanded, " +
                "hasShownCoaching=false, " +
                "showCoaching=$showCoaching" +
                ")"
    }

    companion object {
        /**
         * Builds the five impact values in a fixed order, and that order decides which three are
         * kept when collapsed. Each amount goes through DerivedClassPoint.unwrapOrZero before
         * formatting, and a missing order or history block arrives here as nulls.
         */
        private fun impactsOf(
            climateChange: Double?,
            organicLand: Double?,
            animalWelfare: Double?,
            waterReduction: Double?,
            soilHealth: Double?
        ): List<FoodprintValue> {
            return StreamCoderBoundary.asList(
                arrayOf(
                    FoodprintValue(
                        ImpactType.CLIMATE_CHANGE,
                        MatchGroupCollection.formatAmount(DerivedClassPoint.unwrapOrZero(climateChange))
                    ),
                    FoodprintValue(
                        ImpactType.ORGANIC_LAND,
                        MatchGroupCollection.formatAmount(DerivedClassPoint.unwrapOrZero(organicLand))
                    ),
                    FoodprintValue(
                        ImpactType.ANIMAL_WELFARE,
                        MatchGroupCollection.formatAmount(DerivedClassPoint.unwrapOrZero(animalWelfare))
                    ),
                    FoodprintValue(
                        ImpactType.WATER_REDUCTION,
                        MatchGroupCollection.formatAmount(DerivedClassPoint.unwrapOrZero(waterReduction))
                    ),
                    FoodprintValue(
                        ImpactType.SOIL_HEALTH,
                        MatchGroupCollection.formatAmount(DerivedClassPoint.unwrapOrZero(soilHealth))
                    )
                )
            )
        }
    }
}

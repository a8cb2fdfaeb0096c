package com.bellavia

import com.bellavia.data.network.model.sustainability.SustainabilityHistory
import java.text.NumberFormat

/**
 * The yearly foodprint screen's state (ordering/ui/fragment/foodprint/FoodprintViewModel): the load
 * status, the customer's sustainability history once loaded, whether to ask for sign-in and the
 * error of a failed load.
 */
data class FoodprintHistoryState(
    val loadState: LoadStatus,
    val foodprintData: SustainabilityHistory?,
    val showLoginDialog: Boolean,
    val serverError: ErrorCause?,
    // The impact the user tapped open (its description row shows under it); null when none is.
    val activeItem: FoodprintValue? = null,
)

/** The yearly foodprint screen's selectors and its loading step. */
object FoodprintStateSelectors {
    private fun impact(state: FoodprintHistoryState, type: Foodprint, amount: (SustainabilityHistory) -> Double): FoodprintValue? =
        state.foodprintData?.let { FoodprintValue(type, NumberFormat.getNumberInstance().format(amount(it))) }

    // The five impacts of the history, in Foodprint's order; null until the history is loaded.
    val impactA: (FoodprintHistoryState) -> FoodprintValue? = { impact(it, Foodprint.CLIMATE_CHANGE) { h -> h.climateChange } }
    val impactB: (FoodprintHistoryState) -> FoodprintValue? = { impact(it, Foodprint.ORGANIC_LAND) { h -> h.organicLand } }
    val impactC: (FoodprintHistoryState) -> FoodprintValue? = { impact(it, Foodprint.ANIMAL_WELFARE) { h -> h.animalWelfare } }
    val impactD: (FoodprintHistoryState) -> FoodprintValue? = { impact(it, Foodprint.WATER_REDUCTION) { h -> h.waterReduction } }
    val impactE: (FoodprintHistoryState) -> FoodprintValue? = { impact(it, Foodprint.SOIL_HEALTH) { h -> h.soilHealth } }
    // The number of orders the history counts.
    val impactF: (FoodprintHistoryState) -> Int = { it.foodprintData?.numOfOrders ?: 0 }
    val impactG: (FoodprintHistoryState) -> Boolean = { it.loadState == LoadStatus.LOADING }
    val impactH: (FoodprintHistoryState) -> Boolean = { it.serverError != null }

    val startLoading: (FoodprintHistoryState) -> FoodprintHistoryState = { it.copy(loadState = LoadStatus.LOADING) }
}

/** Applies a loaded history (kind 0, the only one used): ready, with the data and no error. */
class FoodprintStateUpdate(val kind: Int, val data: SustainabilityHistory?) : (FoodprintHistoryState) -> FoodprintHistoryState {
    override fun invoke(state: FoodprintHistoryState): FoodprintHistoryState =
        state.copy(loadState = LoadStatus.READY, foodprintData = data, serverError = null)
}

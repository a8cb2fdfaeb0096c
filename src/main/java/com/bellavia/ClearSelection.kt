package com.bellavia

/** Drops the retro-credit restaurant step's selected restaurant. */
object ClearSelection : (RetroCreditSelectRestaurantState) -> RetroCreditSelectRestaurantState {
    override fun invoke(state: RetroCreditSelectRestaurantState): RetroCreditSelectRestaurantState =
        state.copy(selectedRestaurant = null)
}

package com.bellavia

/** Stores [option]'s restaurant as the retro-credit restaurant step's selection. */
class RestaurantSelected(private val option: RestaurantOption) : (RetroCreditSelectRestaurantState) -> RetroCreditSelectRestaurantState {
    override fun invoke(state: RetroCreditSelectRestaurantState): RetroCreditSelectRestaurantState =
        state.copy(selectedRestaurant = option.restaurant)
}

package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.order.Order
import kotlinx.coroutines.delay
import com.bellavia.MealBuilderState

class OrderFlowLambda(
    private val type: Int,
    private val viewModel: FillingViewModel,
) {
    /**
     * The type is fixed at construction; any value outside 0..5 falls through to the bag check and
     * routing.
     */
    suspend operator fun invoke() {
        when (type) {
            0 -> {
                // Each app context the app works out is written to the state.
                viewModel.achievementManager.observe(Unit).collect { context ->
                    viewModel.mealState.value = (viewModel.mealState.value as MealBuilderState).copy(appContext = context)
                }
            }
            1 -> {
                // The restaurant's country goes to the coordinated state (its prices and limits).
                viewModel.networkMonitor.observe(Unit).collect { context ->
                    val state = viewModel.mealState.value as MealBuilderState
                    viewModel.mealState.value = state.withCoordinatedState(
                        state.coordinatedState.copy(selectedRestaurantCountry = context.currentRestaurantCountry)
                    )
                }
            }
            2 -> {
                val submitResult = viewModel.sessionManager.execute(Unit)
                // Without a fulfilment's restaurant there is nothing to query, so meals are not loaded.
                val fulfilment = submitResult.getOrNull() as Fulfilment?
                val fulfilmentId = fulfilment?.restaurant?.restaurantNumber
                    ?: return

                val mealsResult = viewModel.preferencesStore.execute(fulfilmentId)

                // Any result other than ApiSuccess leaves the current meals list untouched.
                if (mealsResult is ApiSuccess<*>) {
                    val meals = mealsResult.data as List<ReorderEntree>
                    viewModel.mealState.value = (viewModel.mealState.value as MealBuilderState).copy(oneTapReorderMeals = meals)
                }
            }
            3 -> {
                // The current order tells whether this is a group order participant, and its group order id.
                viewModel.localMenuRepository.observe(Unit).collect { result ->
                    if (result is ApiSuccess<*>) {
                        val (order, isParticipant) = result.data as Pair<*, *>
                        viewModel.mealState.value = (viewModel.mealState.value as MealBuilderState)
                            .withGroupOrderEnabled(isParticipant as Boolean)
                            .withGroupOrderCode((order as Order).groupOrderId)
                    }
                }
            }
            4 -> {
                val stateHolder = viewModel.mealState
                val preferenceStore = viewModel.firebaseMessaging
                // The flag is stored before the coaching shows, so a later run returns here and
                // coaching appears at most once.
                if (preferenceStore.prefs.getBoolean("has_seen_dietary_filtering", false)) return

                preferenceStore.prefs.edit().putBoolean("has_seen_dietary_filtering", true).apply()
                // Show coaching immediately
                stateHolder.value = (stateHolder.value as MealBuilderState)
                    .withShowDietaryCoaching(true)

                // Auto-dismiss after 3 seconds
                delay(3000L)
                // State is read again after the wait, so changes made in the meantime are kept.
                stateHolder.value = (stateHolder.value as MealBuilderState)
                    .withShowDietaryCoaching(false)
            }
            5 -> {
                val dietaryResult = viewModel.accountRepository.execute(Unit)
                if (dietaryResult is ApiSuccess<*>) {
                    val meals = dietaryResult.data as List<*>
                    // An empty list counts as having no dietary filters.
                    viewModel.mealState.value =
                        (viewModel.mealState.value as MealBuilderState).withHasDietaryFilters(meals.isNotEmpty())
                }
                // Most failures mark the dietary filters as unavailable
                if (dietaryResult is Failure) {
                    val error = dietaryResult.error
                    // A silent (cancelled) error leaves the current flag as it was.
                    if (error !is CancellationError) {
                        viewModel.mealState.value =
                            (viewModel.mealState.value as MealBuilderState).withHasDietaryFilters(false)
                    }
                }
            }
            else -> {
                viewModel.checkBagAndRoute()
            }
        }
    }
}

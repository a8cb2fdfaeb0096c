package com.bellavia

import com.bellavia.data.model.Fulfilment
import kotlinx.coroutines.delay
import com.bellavia.MealBuilderState as FillingState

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
                FlowUtils.q(
                    viewModel.cartUpdatesUseCase.N(Unit),
                    CartUpdateSuspendLambda(type = 0, viewModel)
                )
            }
            1 -> {
                FlowUtils.q(
                    viewModel.eventChannel.N(Unit),
                    CartUpdateSuspendLambda(viewModel)
                )
            }
            2 -> {
                val submitResult = viewModel.submitFlow.B(Unit)
                // Without a fulfilment id there is nothing to query, so meals are not loaded.
                val fulfilment = ResponseUtils.v(submitResult) as Fulfilment?
                val fulfilmentId = BooleanUtils.D(fulfilment)
                    ?: return

                val mealsResult = viewModel.readyGate.runOnBackground(
                    MealsQuery(fulfilmentId, viewModel.selectedMenuItem.getGroupId()))

                // Any result other than ApiSuccess leaves the current meals list untouched.
                if (mealsResult is ApiSuccess<*>) {
                    val meals = mealsResult.data as List<String>
                    viewModel.mealState.value = (viewModel.mealState.value as FillingState).copy(meals = meals)
                }
            }
            3 -> {
                FlowUtils.q(
                    viewModel.localMenuRepository.N(Unit),
                    CartUpdateSuspendLambda(type = 2, viewModel)
                )
            }
            4 -> {
                val stateHolder = viewModel.mealState
                val preferenceStore = viewModel.firebaseMessaging
                // The flag is stored before the coaching shows, so a later run returns here and
                // coaching appears at most once.
                if (preferenceStore.prefs.getBoolean("has_seen_dietary_filtering", false)) return

                preferenceStore.putBoolean("has_seen_dietary_filtering", true)
                // Show coaching immediately
                stateHolder.value = (stateHolder.value as FillingState)
                    .withShowDietaryCoaching(true)

                // Auto-dismiss after 3 seconds
                delay(3000L)
                // State is read again after the wait, so changes made in the meantime are kept.
                stateHolder.value = (stateHolder.value as FillingState)
                    .withShowDietaryCoaching(false)
            }
            5 -> {
                val dietaryResult = viewModel.loadMeals.B(Unit)
                if (dietaryResult is ApiSuccess<*>) {
                    val meals = dietaryResult.data as List<*>
                    // An empty list counts as having no dietary filters.
                    viewModel.mealState.value =
                        (viewModel.mealState.value as FillingState).withHasDietaryFilters(meals.isNotEmpty())
                }
                // Most failures mark the dietary filters as unavailable
                if (dietaryResult is Failure) {
                    val error = dietaryResult.error
                    // An f65 error leaves the current flag as it was.
                    if (error !is f65) {
                        viewModel.mealState.value =
                            (viewModel.mealState.value as FillingState).withHasDietaryFilters(false)
                    }
                }
            }
            else -> {
                viewModel.checkBagAndRoute()
            }
        }
    }
}

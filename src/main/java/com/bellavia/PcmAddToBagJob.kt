package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * ListAdapter's add-to-bag job (the selected meal's "add to bag" button): the meal shows its name
 * request in progress while a name for it is picked (MealRepository), then it is added to the order
 * under that name; the meals collapse afterwards, and a failure other than an unknown error shows
 * the generic error.
 */
class PcmAddToBagJob(val viewModel: ListAdapter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.formState
        val meal = state.getValue().selectedMeal
        state.update { s -> s.copy(pcMeals = s.pcMeals.map { if (it == meal) it.copyWithGetMealNameInProgress(true) else it }) }
        val name = ResponseUtils.dataOrNull(viewModel.mealRepository.generateMealName(Unit)) as String?
        val result = viewModel.addMealToOrder(name ?: meal?.mealName.orEmpty())
        state.update { it.withMealsCollapsed() }
        if (result is Failure && result.error !is UnknownError) {
            viewModel.showGenericError(false)
        }
    }
}

/*
 * Runs one fulfilment-driven load of the meal builder. It first waits for any earlier load job,
 * then reads the fulfilment and derives the delivery flag from it. That fulfilment feeds three
 * lookups: menu sections, meal restrictions built from those sections, and a metadata group.
 * Successful sections and restrictions are handed to the view model. Failures other than
 * cancellation put the form into an error state. Every run ends by clearing progress and clearing
 * the view model's pending fetch.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.bellavia.CancellationError

/**
 * previousLoad is the job to wait for, and menuGroupId and sectionId may be null. forceRefresh
 * reaches only the restrictions request.
 */
class FulfilmentLoadLambda(
    private val previousLoad: Job?,
    private val viewModel: FillingViewModel,
    private val menuGroupId: String?,
    private val sectionId: String?,
    private val forceRefresh: Boolean
) {

    /**
     * Waiting on previousLoad keeps two loads from writing mealState at the same time; a null job
     * means nothing is awaited.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val formState = viewModel.mealState
        if (previousLoad != null) {
            previousLoad.join()
        }

        // Anything other than ApiSuccess falls to the Failure branch and becomes the load result
        // unchanged.
        val fulfilmentResult = viewModel.sessionManager.execute(Unit)

        val loadResult = when (fulfilmentResult) {
            is ApiSuccess<*> -> {
                val fulfilment: Fulfilment = fulfilmentResult.data as Fulfilment
                formState.setValue(formState.value.withCoordinatedFlag(FulfilmentUtils.isDeliveryFulfilment(fulfilment)))
                val restaurantNumber = fulfilment.restaurant.restaurantNumber
                val groupId = viewModel.selectedMenuItem.groupId
                val enabled = formState.value.coordinatedState.isDelivery
                val orderRequest = MealBuilderSelection(restaurantNumber, groupId, menuGroupId, sectionId, enabled, forceRefresh)
                // The repository request is built with the last flag cleared
                val menuResult = viewModel.mealBuilderConfig.execute(
                    MealBuilderSelection(restaurantNumber, groupId, menuGroupId, sectionId, enabled, false)
                )
                @Suppress("UNCHECKED_CAST")
                val orderResult = viewModel.configRepository.resolveRestrictions(
                    orderRequest, (menuResult as ApiResult<List<BuilderItemSection>>).getOrDefault(emptyList())
                )
                // A null menuGroupId falls back to the selected item's groupId.
                val metadataResult = viewModel.orderRepository.loadMetadataGroup(
                    menuGroupId ?: viewModel.selectedMenuItem.groupId
                )
                // A failed metadata lookup gives a null group, and that null is still stored,
                // clearing any earlier group.
                val group: MetadataGroup? = metadataResult.getOrNull() as MetadataGroup?
                formState.setValue(formState.value.copy(metadataGroup = group))

                // The menu failure takes precedence over the restrictions failure. For example,
                // menu Failure plus restrictions success gives the menu Failure; both successes
                // give ApiSuccess(sections to restrictions).
                val combined: ApiResult<*> = if (menuResult !is ApiSuccess<*>) menuResult as ApiResult<*> else if (orderResult !is ApiSuccess<*>) orderResult else ApiSuccess(Pair(menuResult.data, orderResult.data))
                when (val orderSections = combined) {
                    is ApiSuccess<*> -> {
                        val (sections, mealRestrictions) = orderSections.data as Pair<*, *>
                        @Suppress("UNCHECKED_CAST")
                        viewModel.loadMenuSections(sections as List<BuilderItemSection>, mealRestrictions as MealBuilderRestrictions, fulfilment)
                        ApiSuccess(Unit)
                    }
                    is ApiResult.Failure -> orderSections
                }
            }
            is Failure -> fulfilmentResult
        }

        // Cancellation failures skip the error state, so a cancelled load does not show an error.
        if (loadResult is Failure && loadResult.error !is CancellationError) {
            checkErrors(formState)
        }
        // Progress is cleared on every path, including after checkErrors has already cleared it.
        formState.setValue(formState.value.withProgress(false))
        // The coaching is launched on viewModelScope, not on the passed scope, so its lifetime
        // follows the view model.
        if (formState.value.status == LoadStatus.READY) {
            // The dietary coaching shows once the list is ready.
            viewModel.viewModelScope.launch { OrderFlowLambda(4, viewModel)() }
        }
        viewModel.pendingFetch = null
    }

    /**
     * Sets the ERROR status, clears progress, then notifies the view model's error holder, in that
     * order.
     */
    private fun checkErrors(stateHolder: FormStateHolder<MealBuilderState>) {
        stateHolder.setValue(stateHolder.value.withStatus(LoadStatus.ERROR))
        stateHolder.setValue(stateHolder.value.withProgress(false))
        viewModel.errorHolder.notifyError(viewModel)
    }

}

package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.Job as ResultListener
import com.bellavia.CancellationError as SilentError

/**
 * Loads fulfilment, menu sections and metadata for one screen, then clears the loading flag and
 * the view model's pending load whether or not the load succeeded.
 */
class FulfilmentLoadLambda(
    private val previousLoad: ResultListener?,
    private val viewModel: FillingViewModel,
    private val menuGroupId: String?,
    private val sectionId: String?,
    private val forceRefresh: Boolean
) {

    suspend operator fun invoke(scope: TaskScope) {
        val formState = viewModel.mealState
        // Waiting for the earlier load first keeps two loads from pushing form state out of order.
        if (previousLoad != null) {
            previousLoad.join()
        }

        val fulfilmentResult = viewModel.sessionManager.execute(Unit)

        val loadResult = when (fulfilmentResult) {
            is ApiSuccess<*> -> {
                val fulfilment: Fulfilment = fulfilmentResult.data as Fulfilment
                formState.setValue(formState.value.withFulfilment(FulfilmentMappers.fromFulfilment(fulfilment)))
                val restaurantNumber = fulfilment.restaurant.restaurantNumber
                val groupId = viewModel.groupOrder.groupId
                val enabled = formState.value.orderSettings.isEnabled
                // Only this request carries forceRefresh; the repository call below always passes
                // false.
                val orderRequest = MealBuilderSelection(restaurantNumber, groupId, menuGroupId, sectionId, enabled, forceRefresh)
                // The repository request is built with the last flag cleared
                val menuResult = viewModel.menuRepository.execute(
                    MealBuilderSelection(restaurantNumber, groupId, menuGroupId, sectionId, enabled, false)
                )
                // A failed menu result is handed on as an empty list, but its error still wins
                // when the two results are combined below.
                val orderResult = viewModel.configRepository.execute(orderRequest, ApiUtils.getOrDefault(menuResult, emptyList()))
                val metadataResult = viewModel.orderRepository.execute(
                    MetadataRequest(restaurantNumber, menuGroupId ?: viewModel.groupOrder.groupId)
                )
                // Metadata is optional: a failed lookup stores a null group instead of failing the
                // load.
                val group: MetadataGroup? = ApiUtils.getOrNull(metadataResult)
                formState.setValue(formState.value.copy(metadataGroup = group))

                // Sections load only when both the menu and the order result succeed; otherwise
                // the first error becomes the load result.
                when (val orderSections = ApiUtils.combine(menuResult, orderResult)) {
                    is ApiSuccess<*> -> {
                        val (sections, mealRestrictions) = orderSections.data
                        viewModel.loadMenuSections(sections, mealRestrictions, fulfilment)
                        ApiSuccess(Unit)
                    }
                    is Failure -> orderSections
                }
            }
            is Failure -> fulfilmentResult
        }

        // Silent errors skip the error status and notification, but loading is still switched off
        // below.
        if (loadResult is Failure && loadResult.error !is SilentError) {
            checkErrors(formState)
        }
        formState.setValue(formState.value.withProgress(false))
        // The follow-up task runs only when the state is READY, never after an error.
        if (formState.value.status == LoadStatus.READY) {
            RuntimeHelpers.switchContext(AppDispatchers.worker, ViewModelTaskLambda(4, viewModel, null))
        }
        // Cleared last, so a new load cannot start while this one is still pushing state.
        viewModel.pendingFetch = null
    }

    /**
     * Sets ERROR before clearing loading, so observers never see a finished load without its error
     * status.
     */
    private fun checkErrors(stateHolder: FormStateHolder<MealBuilderState>) {
        stateHolder.setValue(stateHolder.value.withStatus(LoadStatus.ERROR))
        stateHolder.setValue(stateHolder.value.withProgress(false))
        viewModel.errorHolder.notifyError(viewModel)
    }

}

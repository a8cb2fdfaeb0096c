package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import kotlinx.coroutines.CoroutineScope as TaskScope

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
        val formState = viewModel.formState
        // Waiting for the earlier load first keeps two loads from pushing form state out of order.
        if (previousLoad != null) {
            ResultListeners.join(previousLoad)
        }

        val fulfilmentResult = viewModel.fulfilmentUseCase.execute(Unit)

        val loadResult = when (fulfilmentResult) {
            is ApiSuccess<*> -> {
                val fulfilment: Fulfilment = fulfilmentResult.value
                formState.pushState(formState.currentState().withFulfilment(FulfilmentMappers.fromFulfilment(fulfilment)))
                val restaurantNumber = fulfilment.restaurant.restaurantNumber
                val groupId = viewModel.groupOrder.groupId
                val enabled = formState.currentState().orderSettings.isEnabled
                // Only this request carries forceRefresh; the repository call below always passes
                // false.
                val orderRequest = MealBuilderSelection(restaurantNumber, groupId, menuGroupId, sectionId, enabled, forceRefresh)
                // The repository request is built with the last flag cleared
                val menuResult = viewModel.menuRepository.execute(
                    MealBuilderSelection(restaurantNumber, groupId, menuGroupId, sectionId, enabled, false)
                )
                // A failed menu result is handed on as an empty list, but its error still wins
                // when the two results are combined below.
                val orderResult = viewModel.menuUseCase.execute(orderRequest, ApiUtils.getOrDefault(menuResult, emptyList()))
                val metadataResult = viewModel.orderRepository.execute(
                    MetadataRequest(restaurantNumber, menuGroupId ?: viewModel.groupOrder.groupId)
                )
                // Metadata is optional: a failed lookup stores a null group instead of failing the
                // load.
                val group: MetadataGroup? = ApiUtils.getOrNull(metadataResult)
                formState.pushState(formState.currentState().copy(metadataGroup = group))

                // Sections load only when both the menu and the order result succeed; otherwise
                // the first error becomes the load result.
                when (val orderSections = ApiUtils.combine(menuResult, orderResult)) {
                    is ApiSuccess<*> -> {
                        val (sections, mealRestrictions) = orderSections.value
                        viewModel.loadMenuSections(sections, mealRestrictions, fulfilment)
                        ApiSuccess(Unit)
                    }
                    is ApiError -> orderSections
                }
            }
            is ApiError -> fulfilmentResult
        }

        // Silent errors skip the error status and notification, but loading is still switched off
        // below.
        if (loadResult is ApiError && loadResult.error !is SilentError) {
            checkErrors(formState)
        }
        formState.pushState(formState.currentState().withLoading(false))
        // The follow-up task runs only when the state is READY, never after an error.
        if (formState.currentState().status == LoadStatus.READY) {
            RuntimeHelpers.switchContext(AppDispatchers.worker, ViewModelTaskLambda(4, viewModel, null))
        }
        // Cleared last, so a new load cannot start while this one is still pushing state.
        viewModel.pendingLoad = null
    }

    /**
     * Sets ERROR before clearing loading, so observers never see a finished load without its error
     * status.
     */
    private fun checkErrors(stateHolder: FormStateHolder) {
        stateHolder.pushState(stateHolder.currentState().withStatus(LoadStatus.ERROR))
        stateHolder.pushState(stateHolder.currentState().withLoading(false))
        viewModel.errorHolder.notifyError(viewModel)
    }

}

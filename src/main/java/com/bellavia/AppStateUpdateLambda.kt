/*
 * Routes one resource into the arrival view model's UI state, and caseIndex picks which update
 * runs.
 */
package com.bellavia

class AppStateUpdateLambda(
    private val caseIndex: Int,
    private val viewModel: ArrivalViewModel,
) {
    /**
     * Defaults caseIndex to 0, so values go to MenuStateUpdater.
     */
    constructor(viewModel: ArrivalViewModel) : this(0, viewModel)

    suspend operator fun invoke(value: BaseResource) {
        when (caseIndex) {
            0 -> viewModel.uiStateHolder.update(MenuStateUpdater(value, 1))
            1 ->
                if (value is ApiSuccess<*>) {
                    // Only a success updates isRated; a failure leaves the state unchanged.
                    viewModel.uiStateHolder.value =
                        viewModel.uiStateHolder.value.copy(
                            isRated = (value as ApiSuccess<Boolean>).data
                        )
                }
            else ->
                if (value is ApiSuccess<*>) {
                    // Any index other than 0 or 1 lands here and stores the success's data as
                    // appContext.
                    viewModel.uiStateHolder.value =
                        viewModel.uiStateHolder.value.copy(
                            appContext = (value as ApiSuccess<ApiService>).data
                        )
                }
        }
    }
}

/*
 * Applies one resource result to FulfilmentViewModel2, with caseId choosing how. Cases 1 to 5
 * replace uiState.value with a copy of the current OrderUiState2 in which one field is changed, so
 * uiState must already hold an OrderUiState2. Case 0 writes no state and dispatches an event
 * instead. Where a failure is handled, an UnknownError is ignored and keeps the last value.
 */
package com.bellavia

import com.bellavia.AppError as DeliveryUnavailableError

/**
 * Applies a resource result to the UI state of [FulfilmentViewModel2].
 *
 * [caseId] selects which result is handled:
 * 0 – menu errors, 1 – filter flag, 2 – reorder card, 3 – enabled flag,
 * 4 – home screen background, otherwise – item count.
 */
class ScreenStateUpdateLambda(
    private val caseId: Int,
    private val viewModel: FulfilmentViewModel2,
) {
    suspend operator fun invoke(value: BaseResource) {
        when (caseId) {
            0 -> {
                // Menu data or menu metadata is unavailable.
                if (value is Failure) {
                    val error = value.error
                    // The error must not be an UnknownError and must be an AppError, imported here
                    // as DeliveryUnavailableError; only one of the two menu codes reaches the
                    // dispatch.
                    if (error !is UnknownError && error is DeliveryUnavailableError) {
                        if (error.code in listOf(
                                ErrorCode.MENU_DATA_UNAVAILABLE,
                                ErrorCode.MENU_METADATA_UNAVAILABLE,
                            )
                        ) {
                            // Any other failure or a ApiSuccess leaves the state untouched.
                            EventBus.dispatch(viewModel, DispatchFunction3(4))
                        }
                    }
                }
            }
            1 -> {
                if (value is ApiSuccess<*>) {
                    // The payload is cast before isFirstLoad is cleared, so a payload that is not
                    // a Boolean throws and leaves the flag set.
                    val isEnabled = value.value as Boolean
                    // Cleared on the first ApiSuccess, so any later read of isFirstLoad sees false
                    // even if the flag value is unchanged.
                    viewModel.isFirstLoad = false
                    viewModel.uiState.value = (viewModel.uiState.value as OrderUiState2).copy(
                        isFiltered = isEnabled,
                    )
                }
            }
            2 -> {
                if (value is ApiSuccess<*>) {
                    val response = value.value as ReorderCardOrderWrapper
                    viewModel.uiState.value = (viewModel.uiState.value as OrderUiState2).copy(
                        reorderCardOrderWrapper = response,
                    )
                }
                // Any failure other than UnknownError clears the card to null, and an UnknownError
                // keeps the card that was shown before.
                if (value is Failure) {
                    val error = value.error
                    if (error !is UnknownError) {
                        viewModel.uiState.value = (viewModel.uiState.value as OrderUiState2).copy(
                            reorderCardOrderWrapper = null,
                        )
                    }
                }
            }
            3 -> {
                // There is no success or failure check here: whenever dataOrNull yields null,
                // orFalse stores false.
                val isEnabled = ResponseUtils.dataOrNull(value) as Boolean?
                viewModel.uiState.value = (viewModel.uiState.value as OrderUiState2).copy(
                    isEnabled = BooleanUtils.orFalse(isEnabled),
                )
            }
            4 -> {
                // A null from dataOrNull is stored as it is, which clears any earlier background.
                val homeBg = ResponseUtils.dataOrNull(value) as HomeScreenBackground?
                viewModel.uiState.value = (viewModel.uiState.value as OrderUiState2).copy(
                    homeScreenBackground = homeBg,
                )
            }
            else -> {
                if (value is ApiSuccess<*>) {
                    // toInt truncates, so payloads of 3L, 3.0 and 3.7 all give 3.
                    val count = (value.value as Number).toInt()
                    viewModel.uiState.value = (viewModel.uiState.value as OrderUiState2).copy(
                        count = count,
                    )
                }
                // Any failure other than UnknownError resets the count to 0, and an UnknownError
                // keeps the last count.
                if (value is Failure) {
                    val error = value.error
                    if (error !is UnknownError) {
                        viewModel.uiState.value = (viewModel.uiState.value as OrderUiState2).copy(
                            count = 0,
                        )
                    }
                }
            }
        }
    }
}

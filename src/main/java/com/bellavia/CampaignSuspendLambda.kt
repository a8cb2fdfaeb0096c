/*
 * Runs one of two suspending actions on a ParticipantOrderClosureViewModel, chosen by caseIndex: 0
 * closes the order for the token, and any other value submits an order. Both run inside
 * presenter.run, so uiState, the use cases, handleOrderError and events all resolve on the view
 * model.
 */
package com.bellavia

class CampaignSuspendLambda(
    private val caseIndex: Int,
    private val presenter: ParticipantOrderClosureViewModel,
    private val token: String,
) {

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                presenter.run {
                    // The progress flag is set before the close call and cleared after it,
                    // whatever the result.
                    val current = uiState.value as ParticipantBagState
                    uiState.value = current.withProgress(true)

                    val result = closeOrderUseCase(token)

                    val currentState = uiState.value as ParticipantBagState
                    uiState.value = currentState.withProgress(false)
                    
                    when (result) {
                        is ApiError -> {
                            // Only ApiError results whose cause is not an UnknownError reach
                            // handleOrderError; success leaves the state as it is.
                            when (result.error) {
                                is UnknownError -> {
                                    // Unknown errors are not handled here
                                }
                                else -> {
                                    handleOrderError(result.error)
                                }
                            }
                        }
                        
                        else -> { }
                    }
                }
            }
            else -> {
                presenter.run {
                    val result = submitOrderUseCase(Unit)
                    
                    when (result) {
                        is ApiSuccess<*> -> {
                            // The returned value is cast to String and becomes a message with a
                            // DUPLICATE action that carries the view model, the token and 1.
                            val errorMessage = ErrorMessageFactory.errorMessage(
                                result.value as String,
                                ErrorAction(ErrorType.DUPLICATE, this, token, 1)
                            )
                            events.post(errorMessage)
                        }
                        
                        else -> {}
                    }
                }
            }
        }
    }
}

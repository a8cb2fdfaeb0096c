/*
 * Suspending callback that stores a boolean in the view model's uiState; Subscriber picks which
 * part of the state receives it.
 */
package com.bellavia

class BooleanStateUpdater(
    private val viewModel: FulfilmentViewModel2,
    private val Subscriber: Int,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(flag: Boolean) {
        when (Subscriber) {
            0 -> {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    flag2 = flag
                )
            }

            else -> {
                // Every nonzero Subscriber goes through withFlag instead of copy.
                viewModel.uiState.value = viewModel.uiState.value.withFlag(flag)
            }

        }
    }
}

/*
 * Updates the cart view model's uiState by replacing it with a copy whose tipState reflects the
 * new percentage. The id decides how value is cast and which tipState method runs.
 */
package com.bellavia

/** Tip percentage callbacks of the cart; [id] selects which one this instance runs. */
internal class PercentageCallback(
    private val viewModel: RootCartViewModel,
    private val id: Int,
) : (Double, Any?) -> Unit {
    public override fun invoke(percent: Double, value: Any?) {
        when (id) {
            0 -> {
                val isEditable = value as Boolean
                val uiState = viewModel.uiState
                val state = uiState.value
                val tipState = state.tipState
                // A true value sets the percentage through withSelectedTip. False passes it to
                // toggleSelectedTip instead.
                uiState.value = if (isEditable) state.copy(tipState = tipState.withSelectedTip(percent))
                                else state.copy(tipState = tipState.toggleSelectedTip(percent))
            }
            else -> {
                // Every id other than 0 expects value to be a List<Double>. The cast is unchecked,
                // so a wrong element type surfaces only when an element is read.
                @Suppress("UNCHECKED_CAST")
                val percentages = value as List<Double>
                val uiState = viewModel.uiState
                val state = uiState.value
                uiState.value = state.copy(tipState = state.tipState.withPercentages(percentages, percent))
            }
        }
    }
}

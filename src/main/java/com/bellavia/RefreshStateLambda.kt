/*
 * Runs one of three refresh jobs for a SustainabilityViewModel, chosen by caseIndex. Cases 0 and 1
 * collect stateFlowT or preferences with collectLatest, so a new emission cancels the
 * StateUpdateLambda4 still handling the previous one. Any other index calls loadSustainability
 * once.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// The index picks which of the view model's refresh jobs this coroutine body runs.
class RefreshStateLambda(
    private val caseIndex: Int,
    private val viewModel: SustainabilityViewModel,
) {
    suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val t = viewModel.stateFlowT.observe(Unit)
                t.collectLatest(StateUpdateLambda4(0, viewModel, null) as suspend (Any?) -> Unit)
            }
            1 -> {
                val preferences = viewModel.preferences.observe(Unit)
                preferences.collectLatest(StateUpdateLambda4(1, viewModel, null) as suspend (Any?) -> Unit)
            }
            else -> {
                viewModel.loadSustainability()
            }
        }
    }
}

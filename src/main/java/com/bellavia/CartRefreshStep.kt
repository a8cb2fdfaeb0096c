package com.bellavia

/**
 * CartRefreshTask's collectors, chosen by [kind]: 6 keeps the group-order participant flag (the
 * stream of HomeCartViewModel.featureFlags) in the nav state's isParticipant, as the home view
 * model keeps it in its state.
 */
class CartRefreshStep(
    val viewModel: HomeCartViewModel,
    val completion: Any?,
    val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            6 -> viewModel.navState.setValue(viewModel.navState.getValue().copy(isParticipant = value as Boolean))
        }
    }
}

/*
 * Callback that turns a resource into an event posted to the view model's uiState, choosing its
 * behaviour by kind. Kind 0 wraps ApiService data from a success in an ActionEvent. Any other kind
 * posts SemanticsLambda(9) for an ApiError.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel

final class OrderHistoryLambda(private val kind: Int, private val fragment: OrderHistoryViewModel) :
    suspend (BaseResource<*>) -> Unit {

    override suspend fun invoke(resource: BaseResource<*>) {
        when (kind) {
            0 -> if (resource is ApiSuccess<*>) {
                val apiService = resource.data as ApiService
                val e = ActionEvent(apiService, 7)
                fragment.uiState.post(e)
            }
            else -> {
                if (resource is ApiSuccess<*>) {
                    val pair = resource.data as Pair<*, *>
                }
                if (resource is ApiError) {
                    // Errors whose data is a CancellationError post nothing.
                    if (resource.data !is CancellationError) {
                        fragment.uiState.post(SemanticsLambda(9))
                    }
                }
            }
        }
    }
}

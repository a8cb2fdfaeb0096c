/*
 * A flow collector whose kind picks its reaction: kind 0 stores each emitted String as the current
 * order's ID and then dispatches StateAction(29), and any other kind calls refresh on the view
 * model.
 */
package com.bellavia

import kotlinx.coroutines.flow.FlowCollector

public class OrderIdCollector(
    private val viewModel: ActivityScopedViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a String fails this cast before anything is dispatched.
                viewModel.orderDetails.current().orderId = value as String
                ActionDispatcher.dispatch(
                    viewModel,
                    StateAction(29)
                )
            }
            else -> {
                viewModel.refresh()
            }
        }
    }
}

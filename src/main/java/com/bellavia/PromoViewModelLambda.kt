/*
 * Runs one of two callback steps for a PromoViewModel, chosen by index.
 */
package com.bellavia

class PromoViewModelLambda(
    private val viewModel: PromoViewModel,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // Requires an AppEvent, then dispatches an index-1 instance, which later
                // configures navigation with DeferredValueProvider(viewModel, 2).
                p1 as AppEvent
                EventBus.dispatch(viewModel, PromoViewModelLambda(viewModel, 1))
            }
            else ->
                NavigationHelper.configure(p1 as NavigationBuilder, DeferredValueProvider(viewModel, 2))
        }
    }
}

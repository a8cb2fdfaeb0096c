package com.bellavia

import com.bellavia.data.model.Fulfilment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * ListAdapter's state jobs, by kind (bodies inferred from its dependencies and PCMState's inputs):
 * 0 keeps the app context, 1 loads the menu of each fulfilment's restaurant (delivery when the
 * fulfilment has a delivery address), 2 and 3 read whether the user has dietary filters (3 runs on
 * every resume, the filters may change on another screen).
 */
class PcmStateJob(
    val viewModel: ListAdapter,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.formState
        when (kind) {
            0 -> viewModel.findAppContextHolder.observe(Unit).collectLatest { result ->
                if (result is ApiSuccess<*>) state.update { it.copy(appContext = result.data as AppContext) }
            }
            1 -> viewModel.fulfilmentFlowProvider.observe(Unit).collectLatest { result ->
                val fulfilment = (result as? ApiSuccess<*>)?.data as Fulfilment?
                viewModel.loadMenu(fulfilment?.restaurant?.restaurantNumber, state.getValue().summary, fulfilment?.deliveryAddress != null)
            }
            else -> {
                val tags = (viewModel.dietaryTagsLoader.execute(Unit) as? ApiSuccess<*>)?.data as List<*>?
                state.update { it.copy(hasDietaryFilters = !tags.isNullOrEmpty()) }
            }
        }
    }
}

package com.bellavia

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The feature flags screen's load (kind 0): follows the flag store and puts every known flag with
 * its stored value into the state, again on each change of the store.
 */
class ProvideLanguageSuspendLambda(
    val viewModel: PaymentMethodsViewModel,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.languageProvider.repository as FeatureFlagStore).flags.collect {
            val flags = PaymentMethodsViewModel.buildPairs(viewModel) as List<Pair<Named, Boolean>>
            viewModel.stateHolder.update { FeatureFlagsState(flags) }
        }
    }
}

/**
 * A switch row's tap (kind 2): turns the row's flag to the opposite of what the row shows, in the
 * flag store, which the load then brings into the state.
 */
class ItemSuspendLambda(
    val kind: Int,
    val owner: Any,
    val item: Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = owner as PaymentMethodsViewModel
        val switchItem = item as SwitchItem
        val store = viewModel.languageProvider.repository as FeatureFlagStore
        store.flags.update { it + (switchItem.key.name to !switchItem.isOn) }
    }
}

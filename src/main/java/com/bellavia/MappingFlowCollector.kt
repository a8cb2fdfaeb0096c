/*
 * Maps each upstream value to what the downstream collector expects, reading the current
 * ProfileEditState from stateHolder at every emission. In mode 0 it emits a list of nine key and
 * provider pairs built from the view model and that state. In any other mode it emits the view
 * model's isEnabled result. The incoming value is never used, so the output depends only on the
 * state and view model at the moment of emission.
 */
package com.bellavia

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class MappingFlowCollector(
    val downstream: FlowCollector2<Any>,
    val stateHolder: ValueHolder<*>,
    val viewModel: SubscriptionViewModel,
    val mode: Int
) : FlowCollector2<Any> {
    public override suspend fun emit(value: Any) {
        when (this.mode) {
            0 -> {
                // The state is read fresh on every emit, so each list reflects the latest state.
                // The cast throws if the holder holds some other type.
                val profileEditState: ProfileEditState = this.stateHolder.value as ProfileEditState
                val viewModel: SubscriptionViewModel = this.viewModel
                // Each LinkEntryProvider gets a distinct index from 0 to 7, in list order. The
                // exception is "preferences", which uses ScanFabHolder with 8. For example,
                // "terms" maps to index 3.
                val entries = listOf(Pair(
                        "privacy",
                        LinkEntryProvider(
                            viewModel,
                            profileEditState,
                            0
                        )
                    ), Pair(
                        "subscription_contact",
                        LinkEntryProvider(
                            viewModel,
                            profileEditState,
                            1
                        )
                    ), Pair(
                        "contact",
                        LinkEntryProvider(
                            viewModel,
                            profileEditState,
                            2
                        )
                    ), Pair(
                        "preferences",
                        ScanFabHolder(
                            viewModel,
                            8
                        )
                    ), Pair(
                        "terms",
                        LinkEntryProvider(
                            viewModel,
                            profileEditState,
                            3
                        )
                    ), Pair(
                        "rewards_terms",
                        LinkEntryProvider(
                            viewModel,
                            profileEditState,
                            4
                        )
                    ), Pair(
                        "home",
                        LinkEntryProvider(
                            viewModel,
                            profileEditState,
                            5
                        )
                    ), Pair(
                        "mobileTerms",
                        LinkEntryProvider(
                            viewModel,
                            profileEditState,
                            6
                        )
                    ), Pair(
                        "financialIncentives",
                        LinkEntryProvider(
                            viewModel,
                            profileEditState,
                            7
                        )
                    ))
                // A new list is built and emitted for every upstream value, even when nothing has
                // changed.
                this.downstream.emit(entries)
            }
            else -> {
                // The state is still read here, although only the flag is emitted.
                this.stateHolder.value as ProfileEditState
                // isEnabled is called on each emit, so the flag follows the view model at that
                // moment.
                val enabled = this.viewModel.isEnabled()
                this.downstream.emit(enabled)
            }
        }

    }
}

/*
 * One function object that serves many small callbacks, chosen by the id fixed at construction.
 * Each call casts its argument to the type that branch expects and returns that branch's result.
 * Ids 0 and 2 configure a receiver and return Unit, id 1 returns its argument, ids 3 to 21 return
 * an updated OrderHistoryState, id 22 returns Unit, and ids 23 onward read one field of a
 * StatusScreenState. A caller must pass the argument type that matches the id, since a mismatch
 * fails the cast.
 */
package com.bellavia

import com.bellavia.LoadStatus as ErrorType2
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryState
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import com.bellavia.NavigationBuilder as NavigationScope
import com.bellavia.NavigationHelper as NavigationExtensions

class SemanticsLambda(
    private val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val scope = p1 as SemanticsScope
                val tag = "recentsLazyCardRow"
                // Sets a fixed test tag on the semantics receiver, so tests can find the recents
                // card row by that string.
                scope.testTag = tag
                return Unit
            }
            1 -> {
                val globalState = p1 as GlobalState
                // Identity mapping that returns the GlobalState unchanged.
                return globalState
            }
            2 -> {
                val scope = p1 as NavigationScope
                val action = NavigationHelperAction(25)
                // Hands the builder receiver and a NavigationHelperAction to applyNavOptions, then
                // returns Unit.
                NavigationExtensions.applyNavOptions(scope, action)
                return Unit
            }

            // Ids 3 to 21 each return a state with one thing changed. Loading is set true for ids
            // 3, 4, 13, 16 and 19, and false for ids 5, 6, 8, 11, 12, 14, 15, 17, 18, 20 and 21.
            3 -> {
                val state = p1 as OrderHistoryState
                val loading = true
                return state.withLoading(loading)
            }

            4 -> {
                val state = p1 as OrderHistoryState
                val loading = true
                return state.withLoading(loading)
            }

            5 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            6 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            7 -> {
                val state = p1 as OrderHistoryState
                val status = ErrorType2.ERROR_RETRY
                // Sets the overall status to ERROR_RETRY and leaves loading as it was.
                return state.withStatus(status)
            }

            8 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            9 -> {
                val state = p1 as OrderHistoryState
                val status = ErrorType2.ERROR_RETRY
                val orderType = state.orderType
                val titleRes = R.string.hmmm

                // Only an active state gets the error title and message; an inactive state comes
                // back unchanged, without ERROR_RETRY applied.
                val result = if (state.isActive) {
                    val title = StringResourceHolder(titleRes)
                    val messageRes = R.string.order_history_error_unavailable
                    // The message is formatted with the plural of the state's order type.
                    val messageArgs = listOf(orderType.plural())
                    val message = StringResourceHolder(messageRes, messageArgs)

                    // copyWith takes its arguments by position, so any change to its parameter
                    // list must be mirrored here.
                    OrderHistoryState.copyWith(state, null, status, null,
                        null, false, true, title, message, null, null, false, false, null, null, 130619)
                } else {
                    state
                }
                return result
            }

            10 -> {
                val state = p1 as OrderHistoryState
                val status = ErrorType2.ERROR_RETRY
                // Unlike id 7, this sets the page-level status and leaves the overall status
                // alone.
                return state.withPageStatus(status)
            }

            11 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            12 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            13 -> {
                val state = p1 as OrderHistoryState
                val loading = true
                return state.withLoading(loading)
            }

            14 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            15 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            16 -> {
                val state = p1 as OrderHistoryState
                val loading = true
                return state.withLoading(loading)
            }

            17 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            18 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            19 -> {
                val state = p1 as OrderHistoryState
                val loading = true
                return state.withLoading(loading)
            }

            20 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            21 -> {
                val state = p1 as OrderHistoryState
                val loading = false
                return state.withLoading(loading)
            }

            22 -> {
                // The argument is cast to Boolean and not used otherwise; the branch reads
                // OrderStatusFragment.stable and returns Unit.
                p1 as Boolean
                val stable = OrderStatusFragment.stable
                return Unit
            }

            23 -> {
                // Ids 23 to 28 each return one StatusScreenState field: content, showLoading,
                // details, recentlyTappedWarningModalState, header and showRefresh, in that order.
                val screenState = p1 as StatusScreenState
                val content = screenState.content
                return content
            }

            24 -> {
                val screenState = p1 as StatusScreenState
                val showLoading = screenState.showLoading
                return showLoading
            }

            25 -> {
                val screenState = p1 as StatusScreenState
                val details = screenState.details
                return details
            }

            26 -> {
                val screenState = p1 as StatusScreenState
                val recentlyTappedWarningModalState = screenState.recentlyTappedWarningModalState
                return recentlyTappedWarningModalState
            }

            27 -> {
                val screenState = p1 as StatusScreenState
                val header = screenState.header
                return header
            }

            28 -> {
                val screenState = p1 as StatusScreenState
                val showRefresh = screenState.showRefresh
                return showRefresh
            }

            else -> {
                // Any id not matched above, including negative ones, ends up here and must be
                // given a StatusScreenState, whose footer is returned.
                val screenState = p1 as StatusScreenState
                val footer = screenState.footer
                return footer
            }
        }
    }
}

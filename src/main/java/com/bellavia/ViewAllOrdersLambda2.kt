@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment

/**
 * kind picks the branch in invoke, and any value above 4 falls to the empty-state branch. Each
 * branch casts p1 and p2 itself, so arguments of the wrong type throw ClassCastException.
 */
class ViewAllOrdersLambda2(val fragment: ViewAllOrdersFragment, val kind: Int, marker: Byte) : Function2<Any?, Any?, Any?> {
    // This form always selects the first branch, whatever is passed as i.
    constructor(fragment: ViewAllOrdersFragment, i: Int) : this(fragment, 0, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val j = ViewAllOrdersFragment.defaultFlags
                // This branch passes updateChangedFlags(1) to renderScreen, while kind 4 passes 0
                // to the same call.
                // renderScreen is a source-form composable: it runs inside a composable lambda that takes the composer
                // and the changed flags the decompiled call passed.
                val content: @androidx.compose.runtime.Composable () -> Unit = { fragment.renderScreen() }
                (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val orderId = p1 as String
                val text = p2 as String?
                val j = ViewAllOrdersFragment.defaultFlags
                val viewModel = fragment.viewModel
                // A null text posts nothing. Kind 2 below posts its event even when text is null.
                if (text != null) {
                    val remSpy = RemoveFavoriteLambda(viewModel, orderId, 1)
                    val state = OrderExtensions.buildRemoveFavoriteState(text, remSpy)
                    viewModel.events.post(state)
                }
                return Unit
            }
            2 -> {
                val orderId = p1 as String
                val text = p2 as String?
                val j = ViewAllOrdersFragment.defaultFlags
                val viewModel = fragment.viewModel
                viewModel.events.post(ViewModelScopeProvider.orderEvent(text, OrderSearchAction(viewModel, orderId, 3)))
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val j = ViewAllOrdersFragment.defaultFlags
                // Worked bits: changed 2 gives (2 and 3) == 2, so the second argument is false.
                // Changed 0, 1 or 3 gives true. Only bit 0 is passed as the first argument.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Kind 4 is nested here under a fixed key, and a new instance is built each
                    // time this branch runs.
                    ComposeScaffold.render(
                        null,
                        composableLambda(composer, 1436331722, true, ViewAllOrdersLambda2(fragment, 4, 0)),
                        composer,
                        48,
                        1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val j = ViewAllOrdersFragment.defaultFlags
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // renderScreen is a source-form composable: it runs inside a composable lambda that takes the composer
                    // and the changed flags the decompiled call passed.
                    val content: @androidx.compose.runtime.Composable () -> Unit = { fragment.renderScreen() }
                    (content as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val j = ViewAllOrdersFragment.defaultFlags
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // renderEmptyState is a source-form composable: it runs inside a composable lambda that takes the
                    // composer and the changed flags the decompiled call passed; the null modifier is the plain Modifier.
                    val content: @androidx.compose.runtime.Composable () -> Unit = { fragment.renderEmptyState(androidx.compose.ui.Modifier) }
                    (content as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

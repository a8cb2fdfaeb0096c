/*
 * Serves as several order-details callbacks in one Function2 that switches on kind. Kinds 0, 3 and
 * any other value are Compose content: kind 3 renders ComposeScreen with a kind-4 instance as its
 * content, and kinds 0 and 4 show OrderDetailsScreen. Kinds 1 and 2 take two strings, the second
 * nullable, build a dialog state through the fragment's view model and send it on that view
 * model's dialogEvents. The file-level suppression allows Compose runtime members that are not
 * otherwise visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsFragment

class OrderDetailsLambda(
    val kind: Int,
    val fragment: OrderDetailsFragment
) : Function2<Any?, Any?, Unit> {

    // Always builds the first variant; the int argument is not used.
    constructor(fragment: OrderDetailsFragment, i: Int) : this(0, fragment)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // p2 is not read for kind 0; the content always runs.
                val composer = p1 as Composer
                // OrderDetailsScreen is a source-form composable: it runs inside a composable lambda that takes the composer
                // and the changed flags the decompiled call passed.
                val content: @androidx.compose.runtime.Composable () -> Unit = { fragment.OrderDetailsScreen() }
                (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(1))
            }
            1 -> {
                // The first string goes to ItemCallback, the second to the dialog builder.
                val p1Classed = p1 as String
                val p2Classed = p2 as String?
                val td = fragment.getViewModel()
                // No dialog is sent when the second string is null.
                if (p2Classed != null) {
                    val dialogState = OrderExtensions.buildRemoveFavoriteState(
                        p2Classed,
                        ItemCallback(td, p1Classed, 9)
                    )
                    td.dialogEvents.send(dialogState)
                }
            }
            2 -> {
                val p1Classed = p1 as String
                val p2Classed = p2 as String?
                val td = fragment.getViewModel()
                // Unlike kind 1, a dialog is sent even when the second string is null.
                val dialogState = ViewModelScopeProvider.buildDialogState(
                    p2Classed,
                    ResultDispatcher(td, p1Classed, 0)
                )
                td.dialogEvents.send(dialogState)
            }
            3 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // the group is skipped; with flags 2 and no skipping, or flags 0, the screen
                // renders.
                if (((intValue and 3) != 2 || !composer.skipping)) {
                    // The content passed here is a new kind-4 instance, so kind 4 runs inside
                    // ComposeScreen.
                    ComposeScreen.render(
                        null,
                        composableLambda(composer, 833493388, true, OrderDetailsLambda(4, fragment)),
                        composer,
                        48,
                        1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // Uses the same skip test as kind 3.
                if (((intValue and 3) != 2 || !composer.skipping)) {
                    // OrderDetailsScreen is a source-form composable: it runs inside a composable lambda that takes the composer
                    // and the changed flags the decompiled call passed.
                    val content: @androidx.compose.runtime.Composable () -> Unit = { fragment.OrderDetailsScreen() }
                    (content as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

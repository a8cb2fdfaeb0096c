/*
 * Composable item body that draws ItemContent for state.item with the given scroll state and
 * scroll callback. Every variant runs the same code and skips to the group end when the composer
 * allows it.
 */
package com.bellavia

import androidx.compose.runtime.Composer

class ItemContentLambda2(
    val state: AccountState3,
    val scrollState: SizeProvider,
    val scrollToInclusive: Function1<Any?, Unit>,
    val variant: Int,
) : Function3<ItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: ItemScope, composer: Composer, changed: Int): Unit {
        when (variant) {
            0 -> {
                // Skips only when changed masked with 0x11 equals 16 and the composer is skipping.
                // Example: changed 16 gives 16 and may skip, while 17 gives 17 and always draws.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    ItemComposables.ItemContent(null, state.item, scrollState, scrollToInclusive, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else ->
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    ItemComposables.ItemContent(null, state.item, scrollState, scrollToInclusive, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
        }
        return Unit
    }
}

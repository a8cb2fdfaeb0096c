/*
 * Renders one pager page as a reward card. It takes the item at the page index and wires four
 * callbacks, each wrapping one of the given actions together with the list, the page and an index
 * from 0 to 3.
 */
package com.bellavia

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class PagerItemContent(
    val items: ArrayList<RewardItemList>,
    val onFirstAction: (Int) -> Unit,
    val onSecondAction: (Int) -> Unit,
    val onThirdAction: (Int) -> Unit,
    val onFourthAction: (Int) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int
    ) {
        // items[page] throws if page lies outside the list, so the pager's page count must match
        // items.size.
        val item = items[page]
        // Each remember is keyed on its action, the list and the page, so its wrapper is rebuilt
        // only when one of those changes.
        val onRewardSelect = remember(onFirstAction, items, page) {
            PagerItemAction(onFirstAction, items, page, 0)
        }

        val onRemove = remember(onSecondAction, items, page) {
            PagerItemAction(onSecondAction, items, page, 1)
        }

        val onApply = remember(onThirdAction, items, page) {
            PagerItemAction(onThirdAction, items, page, 2)
        }

        val onClaim = remember(onFourthAction, items, page) {
            PagerItemAction(onFourthAction, items, page, 3)
        }

        // The tint tokens are the same for every page.
        val colors = BackgroundModifiers.of(1, ColorTokens.defaultTint)
        rewardCard(
            item = item,
            onRewardSelect = onRewardSelect,
            onRemove = onRemove,
            onApply = onApply,
            onClaim = onClaim,
            iconTintTokens = colors
        )
    }
}

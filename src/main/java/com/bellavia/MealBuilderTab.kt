/*
 * Draws one pager tab's title, uppercased from the section header. The title is emphasized when
 * the pager's current page matches this tab's index.
 */
package com.bellavia

import androidx.compose.foundation.layout.ColumnScope as CardScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

class MealBuilderTab(
    val tab: TabDefinition,
    val selectionState: SnapshotStateList<Any>,
    val index: Int,
    val pagerState: TabPagerState,
) {
    @Composable
    operator fun invoke(cardScope: CardScope) {
        val density = LocalScreenDensity.current
        val baseStyle = AppTypography.tabLabel
        TabTitle(
            title = tab.section.header.title.toString().uppercase(),
            titleColor = ColorPalette.tabText,
            onTextLayout = remember(selectionState, index, density) {
                TabClickHandler(selectionState, index, density, 0)
            },
            // The tab of the current page gets the emphasized weight, the others keep the base one
            style = baseStyle.copy(
                fontWeight = (if (pagerState.currentPage == index) TextWeight.emphasized else null)
                    ?: baseStyle.fontWeight
            ),
        )
    }
}

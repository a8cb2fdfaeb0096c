/*
 * Holds pager state for Compose. execute, isActive and scale delegate to scrollLogic, while the
 * current page is kept in snapshot state. Page count and page offset are derived states computed
 * by PagerComputation kinds 3 and 2, so they update when the state they read changes.
 * mostVisiblePage scans the visible pages in scrollLogic's latest layout.
 */
package com.bellavia

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

class PagerStateImpl(currentPage: Int) : Renderer2 {
    val scrollLogic = IntRange2(currentPage, 0)
    val currentPageState = mutableStateOf(currentPage)
    val settledPage = mutableStateOf(0)
    /**
     * derivedStateOf caches the result and recomputes it only after state read during the last
     * computation has changed.
     */
    val pageCount = derivedStateOf(PagerComputation(this, 3))
    val currentPageOffset = derivedStateOf(PagerComputation(this, 2))
    val lastLayout = mutableStateOf<Any?>(null)
    val pendingTarget = mutableStateOf<Any?>(null)

    override suspend fun execute(
        mode: KeyboardInputMode,
        function: Function2<Any?, Any?, Any?>
    ) {
        scrollLogic.execute(mode, function)
    }

    override fun isActive(): Boolean {
        return scrollLogic.scrollableState.isActive()
    }

    override fun scale(delta: Float): Float {
        return scrollLogic.scrollableState.scale(delta)
    }

    /**
     * The visible page that shows the largest part of itself inside the viewport,
     * or null when no page is visible.
     */
    val mostVisiblePage: PageInfo?
        get() {
            // A page's visible length is min(offset + size, viewportSize - endPadding) -
            // max(offset, 0). With viewport 1000 and no padding, a page at -300 of size 800 shows
            // 500, as does a page at 500 of size 800. Because the comparison is strict, ties keep
            // the earlier page.
            val layoutInfo = scrollLogic.layoutInfo()
            val iterator = layoutInfo.visiblePagesInfo.iterator()
            var mostVisible: Any?
            if (!iterator.hasNext()) {
                mostVisible = null
            } else {
                mostVisible = iterator.next()
                // A single visible page is returned without being measured.
                if (iterator.hasNext()) {
                    val firstPage = mostVisible as MeasuredPage
                    val firstStart = maxOf(firstPage.offset, 0)
                    val firstEnd = firstPage.offset + firstPage.size
                    val endPadding = layoutInfo.endPadding
                    val viewportSize = layoutInfo.viewportSize
                    var maxVisible = minOf(firstEnd, viewportSize - endPadding) - firstStart
                    do {
                        val candidate = iterator.next()
                        val page = candidate as MeasuredPage
                        val start = maxOf(page.offset, 0)
                        val visible = minOf(page.offset + page.size, viewportSize - endPadding) - start
                        if (maxVisible < visible) {
                            mostVisible = candidate
                            maxVisible = visible
                        }
                    } while (iterator.hasNext())
                }
            }
            return mostVisible as PageInfo?
        }

    val currentPage: Int
        get() = currentPageState.value

    override fun toString(): String {
        // Reading value evaluates both derived states, so toString may trigger their computation.
        return "PagerState(pageCount=" + (pageCount.value as Number).toInt() + ", currentPage=" + currentPage +
            ", currentPageOffset=" + (currentPageOffset.value as Number).toFloat() + ")"
    }

    companion object {
        /**
         * Used to save and restore this state.
         */
        @JvmField
        val saver = OrderExtensions.createSaver(ComposeSetter.INSTANCE, RequestKeys.INSTANCE)
    }
}

/*
 * Keeps the vertical pager's selected page, starting at its own START_INDEX of 1, and exposes only
 * that index, emitting when it changes.
 */
package com.bellavia.ordering.ui.fragment.homenav.vertical

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.StateHolder
import com.bellavia.BaseViewModel

class VerticalPagerViewModel : BaseViewModel() {

    val stateHolder = StateHolder(PageState(START_INDEX, false))

    val pageState = stateHolder
        .map { it.currentPage }
        .distinctUntilChanged()

    /**
     * Repeated selection of one page produces no new pageState value.
     */
    fun setCurrentPage(page: Int) = stateHolder.update {
        it.copy(currentPage = page)
    }

    companion object {
        private const val START_INDEX = 1
    }
}

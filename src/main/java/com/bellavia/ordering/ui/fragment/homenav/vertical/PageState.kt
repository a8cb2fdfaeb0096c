package com.bellavia.ordering.ui.fragment.homenav.vertical

/**
 * The vertical home pager's page state: the selected page and whether a reset is pending.
 */
data class PageState(
    val currentPage: Int,
    val resetPending: Boolean
)

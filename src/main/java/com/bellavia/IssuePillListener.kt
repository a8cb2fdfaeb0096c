package com.bellavia

/**
 * Listener of the feedback screen's issue pills: a tap on one of a pill row's views, with the
 * pill and that view's id.
 */
interface IssuePillListener {
    fun onItemClick(data: Any?, viewId: Int)
}

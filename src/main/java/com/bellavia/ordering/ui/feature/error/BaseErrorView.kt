package com.bellavia.ordering.ui.feature.error

import com.bellavia.ordering.ui.feature.base.Contract

/**
 * Base interface for View Implementation in the Error Flow
 *
 * BaseErrorView interface defines functionality that should be able to be performed
 * in any of the error flows
 *
 */
interface BaseErrorView : Contract.View {
    /**
     * Toggles the Scan rewards FAB based on logged in state and rewards count
     *
     * @param toShow       - value that determines if FAB should be shown or hidden
     * @param rewardsCount - count that dictates logged out icon vs. logged in state
     */
    fun displayScanFAB(toShow: Boolean, rewardsCount: Int)
}

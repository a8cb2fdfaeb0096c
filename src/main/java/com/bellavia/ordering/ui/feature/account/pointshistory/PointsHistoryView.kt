package com.bellavia.ordering.ui.feature.account.pointshistory

import com.bellavia.ordering.network.model.loyalty.PointActivityItem
import com.bellavia.ordering.ui.feature.base.Contract

/**
 * Defines dedicated Points History UI methods signatures.
 */
interface PointsHistoryView : Contract.View {

    /**
     * Shows loading indicator.
     */
    fun showLoadingIndicator(toShowLoading: Boolean)

    /**
     * Hides pagination loading indicator.
     */
    fun hideLoadingFooter()

    /**
     * Shows points activity
     * @param pointsActivitiesList list of [PointActivityItem]
     */
    fun showPointsActivity(pointsActivitiesList: List<PointActivityItem>)

}

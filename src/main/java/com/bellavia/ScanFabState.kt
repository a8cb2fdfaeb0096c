/*
 * Screen state for the scan button, with enabled derived from the showSparkles value of
 * scanFabData.
 */
package com.bellavia

import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.ordering.model.StringResourceHolder
// The screen states' marker interface of the tree.
import com.bellavia.AchievementState

data class ScanFabState(
    val scanFabData: ScanFabData?,
    val title: StringResourceHolder?,
    val label: StringResourceHolder?,
    val subLabel: StringResourceHolder?,
    val barCode: String?,
    val smartLink: String?,
    val numberOfScanViews: Int,
) : AchievementState {
    /**
     * Computed once per construction, so copy() recomputes it from the new scanFabData, and a null
     * scanFabData passes null to isTrue.
     */
    val enabled: Boolean = BoolUtils.isTrue(scanFabData?.showSparkles)
}

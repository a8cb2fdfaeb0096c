package com.bellavia

import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo

/**
 * The upgrade screen's state: the version info the screen was opened with, and whether the scan
 * button can show.
 */
data class UpgradeState(
    val upgradeInfo: VersionUpgradeInfo,
    val isScanFabAvailable: Boolean,
)

/** UpgradeViewModel's selector over its state: the content the screen binds. */
object UpgradeSelectors {
    val content: (UpgradeState) -> UpgradeState = { it }
}

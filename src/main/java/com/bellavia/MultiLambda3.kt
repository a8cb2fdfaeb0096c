package com.bellavia

import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.ordering.enums.ToolbarType

/**
 * Navigation blocks run on a [NavigationBuilder] (EventBus.post), chosen by kind. The last branch,
 * kind 21 (MinVersionObserver), opens the upgrade screen for the required version, without a
 * toolbar.
 */
class MultiLambda3(
    val value: Any?,
    val kind: Int
) : (NavigationBuilder) -> Any? {

    override fun invoke(builder: NavigationBuilder): Any? {
        return when (kind) {
            else -> NavigationHelper.navigate(builder) {
                ActionToUpgrade(value as VersionUpgradeInfo, ToolbarType.NONE)
            }
        }
    }
}

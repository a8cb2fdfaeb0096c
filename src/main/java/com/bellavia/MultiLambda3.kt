package com.bellavia

import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination

/**
 * Navigation blocks run on a [NavigationBuilder] (EventBus.post), chosen by kind. Kind 5
 * (HomeViewModel.navigateTo) opens the home card bottom sheet for the card's destination. The last branch,
 * kind 21 (MinVersionObserver), opens the upgrade screen for the required version, without a
 * toolbar.
 */
class MultiLambda3(
    val value: Any?,
    val kind: Int
) : (NavigationBuilder) -> Any? {

    override fun invoke(builder: NavigationBuilder): Any? {
        return when (kind) {
            // HomeViewModel.navigateTo: a tapped home card's destination opens in the home card bottom sheet.
            5 -> NavigationHelper.navigate(builder) {
                ActionToHomeCardBottomSheet(value as HomeCardDestination, ToolbarType.NONE)
            }
            else -> NavigationHelper.navigate(builder) {
                ActionToUpgrade(value as VersionUpgradeInfo, ToolbarType.NONE)
            }
        }
    }
}

package com.bellavia

import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.enums.ToolbarType

/**
 * The navigation block that closes a group order participant's menu: it goes to the participant
 * order status screen with the closure type and the group order's host name ([kind] as the caller
 * numbers it; every kind navigates the same way).
 */
class OrderClosureAction(
    val closureType: ParticipantOrderClosureType,
    val orderHostName: String?,
    val kind: Int
) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? =
        builder.entries.add(NavigateToDirection(ActionToParticipantOrderStatus(closureType, ToolbarType.NONE, orderHostName), 0))
}

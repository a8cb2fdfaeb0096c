/*
 * Derives a participant's order status message from how the order closed and from the host's name.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.model.StringResourceHolder

data class ParticipantOrderStatusState(
    val orderClosureType: ParticipantOrderClosureType,
    val orderHostName: String?
) {
    val statusResource = if (orderClosureType == ParticipantOrderClosureType.ORDER_CLOSED) {
        StringResourceHolder(R.string.chipotle_available)
    } else {
        StringResourceHolder(
            R.string.group_order_successfully_submitted,
            args = listOf(orderHostName ?: StringResourceHolder(R.string.host))
        )
    }
}

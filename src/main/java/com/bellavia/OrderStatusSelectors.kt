package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The participant order status screen's selectors over [ParticipantOrderStatusState], in the order
 * ParticipantOrderStatusViewModel exposes its flows: a closed group order shows the not-available
 * title and the close button, a submitted one the done title and the primary (go home) button.
 */
object OrderStatusSelectors {
    val statusDetail: (ParticipantOrderStatusState) -> String? = { it.orderHostName }
    val statusTitle: (ParticipantOrderStatusState) -> StringResourceHolder = {
        StringResourceHolder(if (it.isClosed()) R.string.group_order_is_not_available else R.string.done)
    }
    val statusMessage: (ParticipantOrderStatusState) -> StringResourceHolder = { it.statusResource }
    val statusIcon: (ParticipantOrderStatusState) -> Int = {
        if (it.isClosed()) R.drawable.ic_group_order else R.drawable.ic_circle_check
    }
    /** The Lottie animation played once over the icon: the happy avocado when submitted, the sad one when closed (inferred). */
    val statusAnimation: (ParticipantOrderStatusState) -> Int = {
        if (it.isClosed()) R.raw.sadacado else R.raw.happycado
    }
    /** The animation's repeat count: it plays once (inferred). */
    val statusAnimationRepeat: (ParticipantOrderStatusState) -> Int = { 0 }
    val showPrimaryButton: (ParticipantOrderStatusState) -> Boolean = { !it.isClosed() }
    val showCloseButton: (ParticipantOrderStatusState) -> Boolean = { it.isClosed() }

    private fun ParticipantOrderStatusState.isClosed() =
        orderClosureType == ParticipantOrderClosureType.ORDER_CLOSED
}

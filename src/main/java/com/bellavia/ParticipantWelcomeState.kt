/*
 * Holds a possibly null group order and derives display text from it; with no order, both
 * groupName and groupDescription are empty strings.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order

class ParticipantWelcomeState(
    val participantGroupOrder: Order?
) {
    /**
     * groupName is taken from the order's customerFirstName field.
     */
    val groupName: String = participantGroupOrder?.customerFirstName ?: ""
    val groupDescription: String = participantGroupOrder?.groupOrderMessage ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParticipantWelcomeState) {
            return false
        }
        other as ParticipantWelcomeState
        // Only the order is compared, since both strings are derived from it when the object is
        // built.
        return this.participantGroupOrder == other.participantGroupOrder
    }

    override fun hashCode(): Int {
        return this.participantGroupOrder?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ParticipantWelcomeState(participantGroupOrder=" + this.participantGroupOrder + ")"
    }
}

/*
 * Immutable state for a participant's bag, holding progress, order, meal data, authentication and
 * badge count. Copy helpers change a single field. Labels and flags are derived when the state is
 * built. hashCode and toString include an isBagEmpty slot that is always null and is not a
 * constructor property.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class ParticipantBagState(
    val progress: Boolean,
    val order: Order?,
    val mealData: List<*>,
    val isAuthenticated: Boolean?,
    val badgeCount: Int
) {
    /**
     * Uses the order's customer first name when present; when the order or the name is null, it
     * falls back to the R.string.host resource id.
     */
    val hostLabel: StringResourceHolder =
        StringResourceHolder(order?.customerFirstName ?: R.string.host)

    val isAuthenticatedFlag: Boolean = isAuthenticated.orFalse()

    /**
     * Always the negation of isAuthenticatedFlag, so a null isAuthenticated counts as a guest.
     */
    val isGuest: Boolean = !isAuthenticated.orFalse()

    fun withProgress(progress: Boolean): ParticipantBagState {
        return copy(progress = progress)
    }

    fun withMealData(data: List<*>): ParticipantBagState {
        return copy(mealData = data)
    }

    /**
     * Mixes the five properties with factor 31, in declaration order. The generated equals
     * compares the same five properties, so the constant slot cannot break the equals/hashCode
     * contract.
     */
    override fun hashCode(): Int {
        var result = progress.hashCode()
        result = result * 31 + (order?.hashCode() ?: 0)
        result = result * 31 + mealData.hashCode()
        result = result * 31 + (isAuthenticated?.hashCode() ?: 0)
        // the always-null isBagEmpty slot contributes 0 before badgeCount
        result = result * 31 * 31 + badgeCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParticipantBagState(progress=$progress, order=$order, mealData=$mealData, " +
            "isAuthenticated=$isAuthenticated, isBagEmpty=null, badgeCount=$badgeCount)"
    }
}

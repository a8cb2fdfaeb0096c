package com.bellavia

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.bellavia.OrderCardModel

/** Puts [order] into an order details state (kind 0) or tags the favorite button for semantics (otherwise). */
class OrderStateUpdater(
    @JvmField val order: OrderCardModel,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p0 as OrderDetailsState
                // Only the order is replaced and the flag before it is cleared.
                return state.copy(progress = false, order = order)
            }
            else -> {
                val semantics = p0 as SemanticsPropertyReceiver
                semantics.testTag =
                    if (order.favoriteIcon()) "filledFavoriteButton" else "unfilledFavoriteButton"
                return Unit
            }
        }
    }
}

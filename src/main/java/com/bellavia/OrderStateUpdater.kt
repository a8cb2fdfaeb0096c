package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

/** Puts [order] into an order details state (kind 0) or tags the favorite button for semantics (otherwise). */
class OrderStateUpdater(
    @JvmField val order: OrderItem,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p0 as OrderDetailsState
                // Only the order is replaced and the flag before it is cleared. The mask 1919
                // tells copyWith which of the nulls mean "keep the existing value".
                return OrderDetailsState.copyWith(state, null, null, null, false, order, null, null, null, 1919)
            }
            else -> {
                val semantics = p0 as SemanticsScope
                SemanticsHelper.setTestTag(
                    semantics,
                    if (FavoriteChecks.isFavorite(order)) "filledFavoriteButton" else "unfilledFavoriteButton",
                )
                return Unit
            }
        }
    }
}

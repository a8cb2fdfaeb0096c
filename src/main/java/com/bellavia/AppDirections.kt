package com.bellavia

import androidx.navigation.NavDirections
import com.bellavia.ordering.enums.ToolbarType

/**
 * Directions built from one string value (MessageSupplier's variants).
 */
object AppDirections {
    /**
     * An order link (MainActivity's deep link with an order id): the order's feedback screen, with
     * the feedback screen's default toolbar.
     */
    @JvmStatic
    fun forLink(value: String?): NavDirections =
        ActionToFeedback(ToolbarType.TRANSPARENT_CLOSE, value!!)

    /**
     * The rewards celebration's favorite offer: the offer's details screen (rewards exchange
     * details) with that offer selected.
     */
    @JvmStatic
    fun forOfferDetails(value: String?): NavDirections =
        ActionToDetails(ToolbarType.TRANSPARENT_CLOSE, value)
}

/*
 * Builds a value on demand from one stored string, chosen by variant. The result is navigation
 * directions, toolbar arguments, a deep link or a log message.
 */
package com.bellavia

import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.enums.ToolbarType

class MessageSupplier(private val value: String?, private val variant: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Any variant outside 0 to 14 gives the same result as 0. Variants 1 and 2 give identical
        // results, and so do 6 and 12.
        return when (variant) {
            0 -> AppDirections.forValue(value)
            1 -> AppDirections.forOrderClosure(ParticipantOrderClosureType.ORDER_CLOSED, value)
            2 -> AppDirections.forOrderClosure(ParticipantOrderClosureType.ORDER_CLOSED, value)
            3 -> "Unable to add tags to $value tag group when `channelTagRegistrationEnabled` is true."
            4 -> "Setting conversion send ID: $value"
            5 -> "Setting conversion metadata: $value"
            6 -> ValueMessages.describe(value)
            7 -> AppDirections.forOfferDetails(value)
            8 -> TitledToolbarArgs(ToolbarType.TRANSPARENT_CLOSE, value ?: "")
            9 -> LinkToolbarArgs(ToolbarType.TRANSPARENT_CLOSE, value, "")
            // Variant 10 needs a non-null value and throws NullPointerException otherwise. Variant
            // 14 throws a RuntimeException carrying the value instead of returning.
            10 -> DeepLink(value!!, null, null)
            11 -> AppDirections.forLink(value)
            12 -> ValueMessages.describe(value)
            13 -> ContentToolbarArgs(ToolbarType.TRANSPARENT_CLOSE, value)
            14 -> throw RuntimeException(value)
            else -> AppDirections.forValue(value)
        }
    }
}

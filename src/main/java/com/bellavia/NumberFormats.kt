package com.bellavia

import java.text.NumberFormat

/**
 * Number texts shown to the customer.
 */
object NumberFormats {
    /**
     * A points balance with the device locale's digit grouping, for example 1250 as "1,250".
     */
    @JvmStatic
    fun formatPoints(points: Int): String = NumberFormat.getIntegerInstance().format(points)
}

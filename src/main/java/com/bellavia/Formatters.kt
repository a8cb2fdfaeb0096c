package com.bellavia

import java.text.NumberFormat

object Formatters {
    /** A whole number with the default locale's grouping, e.g. 1250 as "1,250". */
    @JvmStatic
    fun formatNumber(value: Int): String = NumberFormat.getIntegerInstance().format(value.toLong())
}

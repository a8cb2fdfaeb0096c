/*
 * Holds a card expiry month and year as strings and derives a short year from the year string.
 */
package com.bellavia.ordering.network.model.payment

import com.bellavia.ordering.util.StringUtils

class PaymentCardExpiration {

    var month: String? = null
    var year: String? = null

    /**
     * Drops the first two characters, so "2027" gives "27"; a null year, or one shorter than two
     * characters, gives "".
     */
    fun getAbbreviatedYear(): String = if (!StringUtils.isEmpty(year) && year != null && year!!.length >= 2)
            year!!.substring(2) else ""

    override fun toString(): String = "PaymentCardExpiration {month='$month', year='$year' }"
}

/*
 * Value type holding a range string, an isEmpty flag and an optional trailing string.
 */
package com.bellavia

data class MonthHeader(val range: String, val isEmpty: Boolean, val rangeTrailing: String?)

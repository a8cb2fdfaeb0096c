package com.bellavia

/** The meal builder's count of the other items in a group and the limit it is checked against. */
data class TotalsAndLimit(val total: Double, val limit: Double)

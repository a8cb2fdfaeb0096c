package com.bellavia

/**
 * Either field may be null when it is not known.
 */
internal data class Cellular(val technology: String?, val carrierName: String?)

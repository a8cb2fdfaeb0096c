package com.bellavia

/**
 * Result of reading a TLV entry: the read data and the index after it.
 */
data class TLVResult(val data: Any, val newIndex: Int)

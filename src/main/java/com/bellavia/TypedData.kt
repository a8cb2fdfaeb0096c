/*
 * Wraps one DataType2 value, giving it data class equality and copy.
 */
package com.bellavia

data class TypedData(val type: DataType2)

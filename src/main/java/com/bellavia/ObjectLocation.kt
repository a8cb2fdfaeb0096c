/*
 * Pairs a group number with an optional data offset.
 */
package com.bellavia

data class ObjectLocation(
    val group: Int,
    val dataOffset: Int?
)

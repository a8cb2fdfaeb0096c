/*
 * Pairs a mutable string id with an ItemState in one data value.
 */
package com.bellavia

data class IdAndState(var id: String, var state: ItemState)

/*
 * Wraps one string as an ItemValue that converts to a JsonString for transfer.
 */
package com.bellavia

data class StringItem(val item: String) : ItemValue() {
    override fun toTransfer(): JsonString = JsonString(item)

    override fun toString(): String = "String(item=$item)"
}

package com.bellavia

/** Where indexed values come from. */
interface IndexSource

/** Takes the int values a source hands out, one at a time. */
fun interface IndexConsumer {
    fun appendValue(source: IndexSource, value: Int)
}

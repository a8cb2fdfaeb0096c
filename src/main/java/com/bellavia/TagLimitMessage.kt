/*
 * Builds the discarded-tags message only when invoked, e.g. count 3 gives "…, 3 had to be
 * discarded."
 */
package com.bellavia

internal class TagLimitMessage(private val count: Int) : () -> String {
    override fun invoke(): String = "too many tags were added, $count" + " had to be discarded."
}

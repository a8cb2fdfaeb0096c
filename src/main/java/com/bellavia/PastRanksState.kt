/*
 * Data class holding a list, with toString printing a different class name.
 */
package com.bellavia

public data class PastRanksState(
    public val data: List<*>
) {
    override fun toString(): String {
        return "ChipotleUPastRanksState(data=" + data + ")"
    }
}

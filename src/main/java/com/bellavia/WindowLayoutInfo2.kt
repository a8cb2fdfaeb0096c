/*
 * Holds a list of display features. Equality and the hash code depend only on that list, and
 * toString joins the features inside a fixed WindowLayoutInfo text.
 */
package com.bellavia

class WindowLayoutInfo2 constructor(
    @JvmField val displayFeatures: List<*>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to an instance of
        // this class.
        if (javaClass != other?.javaClass) return false

        other as WindowLayoutInfo2

        if (displayFeatures != other.displayFeatures) return false

        return true
    }

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }

    override fun toString(): String {
        return displayFeatures.joinToString(
            separator = ", ",
            prefix = "WindowLayoutInfo{ DisplayFeatures[",
            postfix = "] }"
        )
    }
}

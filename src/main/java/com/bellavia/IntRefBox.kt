/*
 * Mutable holder for one Int whose toString shows the value and its hash code in hex.
 */
package com.bellavia

class IntRefBox {
    @JvmField
    var element: Int = 0

    override fun toString(): String {
        return "IntRef(element = " + element + ")@" + hashCode().toString(16)
    }
}

/*
 * Two-value holder contract whose default matches compares both given values with ==.
 */
package com.bellavia

public interface PairLike {
    public val first: Any?
    public val second: Any?

    public fun matches(first: Any?, second: Any?): Boolean {
        return first == this.first && second == this.second
    }
}

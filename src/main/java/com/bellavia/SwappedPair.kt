/*
 * Equality accepts any PairLike with equal first and second, not just a SwappedPair. Null
 * components hash as 0, so (null, x) hashes to x's hash.
 */
package com.bellavia

class SwappedPair(
    override val first: Any?,
    override val second: Any?
) : PairLike {
    override fun equals(other: Any?): Boolean {
        return other is PairLike && first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        val first = first?.hashCode() ?: 0
        val second = second?.hashCode() ?: 0
        return (first * 31) + second
    }
}

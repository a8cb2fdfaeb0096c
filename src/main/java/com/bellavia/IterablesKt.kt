package com.bellavia

/**
 * Returns the size of this iterable if it is a [Collection], otherwise returns [defaultCount].
 */
internal fun Iterable<*>.countOrDefault(defaultCount: Int): Int {
    // Only a Collection knows its size without iterating, so any other Iterable falls back to the
    // caller's estimate rather than being consumed.
    return if (this is Collection<*>) this.size else defaultCount
}

/**
 * Returns a single list of all elements from all iterables in this iterable.
 */
public fun <T> Iterable<Iterable<T>>.flatten(): ArrayList<T> {
    val result = ArrayList<T>()
    for (element in this) {
        result.addAll(element)
    }
    return result
}

/**
 * Sorts elements in the list in-place according to their natural sort order.
 */
public fun <T : Comparable<T>> sortNatural(list: MutableList<T>): Unit {
    // Lists of zero or one element are already sorted, so the sort call is skipped for them.
    if (list.size > 1) list.sort()
}

/**
 * Sorts elements in the list in-place according to order specified with [comparator].
 */
public fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>): Unit {
    // Same short-circuit as sortNatural: a list with fewer than two elements is left untouched.
    if (list.size > 1) list.sortWith(comparator)
}

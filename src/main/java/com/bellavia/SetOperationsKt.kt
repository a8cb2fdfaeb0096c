/*
 * Builds new insertion-ordered sets from a given set with one element removed or with elements
 * added, leaving the input unchanged. The suppression allows the standard library's internal
 * mapCapacity to presize each LinkedHashSet.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlin.collections.mapCapacity

public fun <T> minusElement(set: Set<T>, element: T): LinkedHashSet<T> {
    var removed = false
    val result = LinkedHashSet<T>(mapCapacity(set.size))
    for (item in set) {
        // Equal items are unique in a Set, so the flag only spares comparisons after the first
        // match.
        if (!removed && item == element) {
            removed = true
            continue
        }
        result.add(item)
    }
    return result
}

public fun <T> plusElements(set: Set<T>, elements: Iterable<T>): LinkedHashSet<T> {
    val initialCapacity = when (elements) {
        is Collection<*> -> set.size + elements.size
        else -> set.size * 2
    }
    val result = LinkedHashSet<T>(mapCapacity(initialCapacity))
    result.addAll(set)
    result.addAll(elements)
    return result
}

public fun <T> plusElement(set: Set<T>, element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(set.size + 1))
    result.addAll(set)
    result.add(element)
    return result
}

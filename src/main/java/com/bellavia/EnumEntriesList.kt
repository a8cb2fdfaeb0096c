/*
 * Exposes a fixed array of enum constants as a read-only random-access list, and answers
 * membership and index lookups by ordinal rather than by scanning.
 */
package com.bellavia

import java.io.Serializable
import java.util.RandomAccess
import kotlin.enums.EnumEntries

internal class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), EnumEntries<E>, RandomAccess, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        // Check by identity
        return entries.getOrNull(element.ordinal) === element
    }

    /**
     * An element counts as present only if the slot at its own ordinal holds that same instance:
     * ordinal 2 matching entries[2] gives 2, and anything else gives -1.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Lookups can only return the element's ordinal, so the last index equals the first.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}

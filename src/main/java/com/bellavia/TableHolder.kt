/*
 * A read-only set view over a HashTable that acts as its entry set when id is 0 and as its key set
 * otherwise. Size and emptiness come straight from the table, and iteration comes from
 * createCoroutine over a TableIteratorLambda.
 */
package com.bellavia

class TableHolder(
    private val parent: HashTable,
    private val id: Int
) : Set<Any?> {
    override val size: Int
        get() = parent.size

    override fun contains(element: Any?): Boolean {
        if (this.id == 0) {
            // An entry counts as present when the table's value for its key equals the entry's
            // value; an element that is not an entry is never present.
            return if (element !is Map.Entry<*, *>) {
                false
            } else {
                parent.get(element.key) == element.value
            }
        }
        return parent.containsKey(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        if (this.id == 0) {
            for (element in elements) {
                // Unlike contains, an element that is not an entry fails this cast with
                // ClassCastException.
                val entry = element as Map.Entry<*, *>
                if (parent.get(entry.key) != entry.value) {
                    return false
                }
            }
            return true
        }
        for (obj in elements) {
            if (!parent.containsKey(obj)) {
                return false
            }
        }
        return true
    }

    override fun isEmpty(): Boolean {
        return parent.isEmpty()
    }

    override fun iterator(): Iterator<Any?> {
        // Any id other than 0 maps to iterator mode 1.
        return createCoroutine(TableIteratorLambda(this, null, if (id == 0) 0 else 1))
    }
}

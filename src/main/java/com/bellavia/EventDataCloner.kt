package com.bellavia

/** How a copied map or collection is handed back. */
enum class CloneMode {
    ImmutableContainer,
}

/**
 * Deep copy of event data, so that later changes to the caller's map do not reach the event.
 * Keys that are not strings are dropped; values must be plain values, maps, collections or arrays.
 */
object EventDataCloner {
    private const val MAX_DEPTH = 256

    @JvmStatic
    fun cloneMap(map: Map<*, *>?, mode: CloneMode, depth: Int): Map<String, Any?>? {
        if (map == null) {
            return null
        }
        if (depth > MAX_DEPTH) {
            throw IllegalStateException("Max depth reached")
        }
        val copy = HashMap<String, Any?>()
        for ((key, value) in map) {
            if (key is String) {
                copy[key] = cloneValue(value, mode, depth)
            }
        }
        return if (mode == CloneMode.ImmutableContainer) java.util.Collections.unmodifiableMap(copy) else copy
    }

    private fun cloneCollection(values: Iterable<*>, mode: CloneMode, depth: Int): List<Any?> {
        if (depth > MAX_DEPTH) {
            throw IllegalStateException("Max depth reached")
        }
        val copy = ArrayList<Any?>()
        for (value in values) {
            copy.add(cloneValue(value, mode, depth))
        }
        return if (mode == CloneMode.ImmutableContainer) java.util.Collections.unmodifiableList(copy) else copy
    }

    private fun cloneValue(value: Any?, mode: CloneMode, depth: Int): Any? = when (value) {
        null, is String, is Number, is Boolean, is Char, is java.util.UUID -> value
        is Map<*, *> -> cloneMap(value, mode, depth + 1)
        is Collection<*> -> cloneCollection(value, mode, depth + 1)
        is Array<*> -> cloneCollection(value.asList(), mode, depth + 1)
        else -> throw IllegalArgumentException("Object is of unsupported type: " + value.javaClass.name)
    }
}

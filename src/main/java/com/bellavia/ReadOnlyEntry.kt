package com.bellavia

// Kind 0 compares and hashes by key and value; other kinds keep identity semantics.
open class ReadOnlyEntry<out K, out V>(
    val kind: Int,
    final override val key: K,
    override val value: V
) : Map.Entry<K, V>
{
    /**
     * Kind 0 follows the Map.Entry contract: key hash XOR value hash, with null counted as 0.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        0 -> "$key=$value"
        else -> super.toString()
    }

    override fun equals(other: Any?): Boolean = when (kind) {
        // Equal to any Map.Entry with equal key and value, not only to ReadOnlyEntry.
        0 -> other is Map.Entry<*, *> && other.key == key && other.value == value
        else -> super.equals(other)
    }
}

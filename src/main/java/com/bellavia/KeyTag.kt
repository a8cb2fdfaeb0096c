package com.bellavia

/**
 * A key with an optional value. The values take part in equality only when both sides have a
 * non-blank value; the hash code depends on [key] alone.
 *
 * @property key The key.
 * @property value The optional value.
 */
class KeyTag(@JvmField val key: String, @JvmField val value: String?) {
    /**
     * Values are compared only when both are non-blank, so a tag with a blank or null value equals
     * any tag with the same key.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is KeyTag) {
            false
        } else if (value.isNullOrBlank() || other.value.isNullOrBlank()) {
            key == other.key
        } else {
            value == other.value && key == other.key
        }
    }

    /**
     * Only the key is hashed, because tags that are equal always share a key.
     */
    override fun hashCode(): Int = key.hashCode()
}

/*
 * Sends metadata changes to the observers inherited from FeatureState, and the event type depends
 * on which arguments are present. A missing value gives a section event, a key and value give a
 * key event, and a non-null newValue gives a value event. No event object is built when there are
 * no observers, and equality compares only the metadata.
 */
package com.bellavia

class MetadataState(
    val metadata: Metadata2,
): FeatureState() {
    fun notifyStateChanged(key: String, value: String?) {
        if (value == null) {
            if (observers.isNotEmpty()) {
                val event = MetadataSectionEvent(key)
                observers.forEach { it.onStateChange(event) }
            }
        } else {
            if (observers.isNotEmpty()) {
                val event = MetadataKeyEvent(key, value)
                observers.forEach { it.onStateChange(event) }
            }
        }
    }

    fun notifyMetadataChanged(
        newValue: Any?,
        key: String,
        value: String,
    ) {
        if (newValue == null) {
            // Because value is non-null here, this fallback always sends a MetadataKeyEvent.
            notifyStateChanged(key, value)
            return
        }

        if (observers.isNotEmpty()) {
            // The nested value comes from the current store, not from newValue. It is null when
            // the key or inner entry is absent, and the cast throws ClassCastException if the
            // stored entry is not a map.
            val nestedValue = (metadata.store[key] as Map<*, *>?)?.get(value)

            val event = MetadataValueEvent(nestedValue, key, value)
            observers.forEach { it.onStateChange(event) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetadataState) return false

        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        return metadata.store.hashCode()
    }

    override fun toString(): String {
        return "MetadataState(metadata=$metadata)"
    }
}

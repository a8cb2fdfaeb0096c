/*
 * Wraps a value and builds two anchors and two flows from it, each tagged with its own number (-2,
 * 0, -1, 1) and a reference back to this instance.
 */
package com.bellavia

import java.util.LinkedHashMap

class ConstrainedReference(
    val initialValue: Any,
) {
    init {
        // The created map is not kept.
        LinkedHashMap<Any, Any>()
    }

    val key = initialValue
    val keyedState = VerticalAnchor(initialValue, -2, this)
    val keyedFlow = PositiveStateFlow(initialValue, 0, this)
    val lastState = VerticalAnchor(initialValue, -1, this)
    val lastFlow = PositiveStateFlow(initialValue, 1, this)

    /**
     * Only key is compared, so two instances built from equal values are equal even though their
     * anchors and flows are separate objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConstrainedReference) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}

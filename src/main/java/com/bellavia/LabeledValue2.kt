/*
 * Immutable record of an opt-in channel, its optional label and a flag.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class LabeledValue2(
    val type: OptInChannel,
    val label: StringResourceHolder?,
    val value: Boolean,
) {
    /**
     * Prints with a "Data(" prefix instead of the class name.
     */
    override fun toString(): String = "Data(type=$type, label=$label, value=$value)"
}

package com.bellavia

/**
 * Defines a timed span.
 * @param label span name
 * @param durationMs measured duration
 */
data class Span(
    val label: String,
    val durationMs: Long,
) {
    var metadata: String? = null

    /**
     * Leaves metadata out, matching the generated equals, which compares only the constructor
     * properties.
     */
    override fun hashCode(): Int = (label.hashCode() * 31 + durationMs.hashCode()) * 31

    /**
     * Always prints metadata=null, whatever metadata holds.
     */
    override fun toString(): String = "Span(label=$label, durationMs=$durationMs, metadata=null)"
}

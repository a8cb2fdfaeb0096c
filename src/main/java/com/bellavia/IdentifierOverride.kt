package com.bellavia

/**
 * Pairs an identifier with its overrides.
 */
data class IdentifierOverride(
    val identifier: String,

    val overrides: ImageWithPainter,
) {
    /**
     * The text says Record, not the class name.
     */
    override fun toString(): String {
        return "Record(identifier=$identifier, overrides=$overrides)"
    }
}

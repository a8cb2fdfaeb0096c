/*
 * Holds synthetic test and result IDs plus an optional injected flag.
 */
package com.bellavia

internal data class SyntheticsData(
    val testId: String,
    val resultId: String,
    val injected: Boolean?
) {
    /**
     * A null injected value prints as "null".
     */
    override fun toString(): String =
        "Synthetics(testId=$testId, resultId=$resultId, injected=$injected)"
}

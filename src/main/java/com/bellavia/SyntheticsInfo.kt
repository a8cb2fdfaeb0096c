/*
 * Data holder whose toString prints the name Synthetics, including injected.
 */
package com.bellavia

data class SyntheticsInfo(
    val testId: String,
    val resultId: String,
    val injected: Boolean?
) {
    override fun toString(): String =
        "Synthetics(testId=$testId, resultId=$resultId, injected=$injected)"
}

/*
 * Prints the same Synthetics text as SyntheticsInfo, with injected always null.
 */
package com.bellavia

data class SyntheticsKey(val testId: String, val resultId: String) {
    override fun toString(): String =
        "Synthetics(testId=$testId, resultId=$resultId, injected=null)"
}

package com.bellavia

/**
 * Holds only an execution identifier; data-class equality compares that single field.
 */
data class CiTest(
    val testExecutionId: String,
) {
}

package com.bellavia

/**
 * Holds only an execution identifier; data-class equality compares that single field.
 * This holds the ID of one test run.
 */
data class CiTest(
    val testExecutionId: String,
) {
}

package com.bellavia

/**
 * This holds the ID of one test run.
 */
data class CiTest(
    val testExecutionId: String
)

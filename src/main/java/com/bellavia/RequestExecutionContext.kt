/*
 * Holds an attempt number with a nullable previous response code, compared by value as a data
 * class.
 */
package com.bellavia

data class RequestExecutionContext(
    val attemptNumber: Int,
    val previousResponseCode: Int?
)

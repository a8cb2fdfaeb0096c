/*
 * Value record of test and result ids; injected is nullable, so null differs from false.
 */
package com.bellavia

data class Synthetics(
    val testId: String,
    val resultId: String,
    val injected: Boolean?
)

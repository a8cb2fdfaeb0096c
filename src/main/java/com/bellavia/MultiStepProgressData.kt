/*
 * Holds a step count, the current step and a description.
 */
package com.bellavia

data class MultiStepProgressData(
    val totalNumberOfSteps: Int,
    val currentStep: Int,
    val multiStepDescription: String,
)

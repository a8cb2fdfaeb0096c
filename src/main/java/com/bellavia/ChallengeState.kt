/*
 * Immutable value for one campaign: activation, text fields, step progress and points.
 */
package com.bellavia

data class ChallengeState(
    val campaignId: Long,
    val activated: Boolean,
    val title: String?,
    val description: String?,
    val terms: String?,
    val endDate: String?,
    val steps: Int,
    val stepsCompleted: Int,
    val points: Int
)

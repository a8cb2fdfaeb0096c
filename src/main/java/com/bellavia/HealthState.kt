/*
 * Achievement state pairing a progress flag with a list of health statuses.
 */
package com.bellavia

data class HealthState(val progress: Boolean, val healthStatusData: List<HealthStatus>) : AchievementState

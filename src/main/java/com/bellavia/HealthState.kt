package com.bellavia

// A service's health row: ServiceHealthProbe's ApiHealthInfo (name, status ...).
import com.bellavia.ApiHealthInfo as HealthStatus

/**
 * While progress is true the list may still be empty, so an empty list does not by itself mean no
 * results.
 */
data class HealthState(val progress: Boolean, val healthStatusData: List<HealthStatus>) : AchievementState

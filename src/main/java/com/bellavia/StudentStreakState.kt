/*
 * Holds daily and weekly streak text; best streaks may be null.
 */
package com.bellavia

data class StudentStreakState(
    val dailyStreak: String,
    val weeklyStreak: String,
    val dailyBestStreak: String?,
    val weeklyBestStreak: String?,
) : Spacing()

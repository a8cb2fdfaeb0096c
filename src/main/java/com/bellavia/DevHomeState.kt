/*
 * Immutable AchievementState holding actions plus loading and logged-in flags.
 */
package com.bellavia

data class DevHomeState constructor(
    val actions: List<Any?>,
    val isLoading: Boolean,
    val isLoggedIn: Boolean,
) : AchievementState

/*
 * An AchievementState variant carrying only a list of untyped actions.
 */
package com.bellavia

data class ErrorComponentState(
    val actions: List<Any?>,
) : AchievementState

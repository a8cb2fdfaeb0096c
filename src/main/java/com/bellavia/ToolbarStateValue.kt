/*
 * Immutable toolbar state holding an action list, printed as ToolbarState.
 */
package com.bellavia

data class ToolbarStateValue(val actions: List<Any>) : AchievementState {
    override fun toString(): String = "ToolbarState(actions=$actions)"
}

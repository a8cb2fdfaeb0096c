package com.bellavia

data class ToolbarStateValue(val actions: List<Any>) : AchievementState {
    /**
     * Prints as "ToolbarState" instead of the class name.
     */
    override fun toString(): String = "ToolbarState(actions=$actions)"
}

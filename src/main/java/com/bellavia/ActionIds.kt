package com.bellavia

/** Holds the ids of an action. */
data class ActionIds(val ids: List<Any?>) {
    /**
     * Prints as "Action(id=[...])" rather than the data class default.
     */
    override fun toString() = "Action(id=${ids})"
}

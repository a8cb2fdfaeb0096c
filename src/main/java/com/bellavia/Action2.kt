/*
 * Wraps an id string and prints it labelled as Action rather than Action2.
 */
package com.bellavia

data class Action2(val id: String) {
    override fun toString(): String = "Action(id=$id)"
}

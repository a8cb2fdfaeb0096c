/*
 * Holds one thread's name, stack text, optional state and crash flag, with hashCode and toString
 * written by hand.
 */
package com.bellavia

data class ThreadSnapshot(
    val name: String,
    val stack: String,
    val state: String?,
    val crashed: Boolean,
) {
    // Hashes in the order name, crashed, stack, state
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + crashed.hashCode()
        result = result * 31 + stack.hashCode()
        return result * 31 + (state?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Thread(name=$name, crashed=$crashed, stack=$stack, state=$state)"
}

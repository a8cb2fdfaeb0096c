/*
 * Produces an updated FillingState for a set of target keys, working on copied maps and returning
 * copies so the input state is not modified. Mode 0 drops the targets' entries from the errors
 * map; mode 1 and any other mode give each target's existing swipe alert status 3 or 5 through
 * TargetAlert.withStatus.
 */
package com.bellavia

class TargetStateUpdater(
    val mode: Int,
    val targets: Set<String>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val state = p1 as FillingState
                val coord = state.coordinatedState
                val nextErrors = coord.errors.toMutableMap()
                // Keys that are absent from errors are ignored, so an empty target set leaves the
                // errors content unchanged.
                targets.forEach {
                    nextErrors.remove(it)
                }
                return state.copy(
                    coordinatedState = coord.copy(
                        errors = nextErrors
                    )
                )
            }

            1 -> {
                val state = p1 as FillingState
                val coord = state.coordinatedState
                val nextAlert = coord.swipeAlert.toMutableMap()
                targets.forEach { target ->
                    nextAlert[target] ?.let {
                        nextAlert[target] = TargetAlert.withStatus(it, 3)
                    }
                }
                return state.copy(
                    coordinatedState = coord.copy(
                        swipeAlert = nextAlert
                    )
                )
            }
            else -> {
                val state = p1 as FillingState
                val coord = state.coordinatedState
                val nextAlert = coord.swipeAlert.toMutableMap()
                targets.forEach { target ->
                    nextAlert[target] ?.let {
                        nextAlert[target] = TargetAlert.withStatus(it, 5)
                    }
                }
                return state.copy(
                    coordinatedState = coord.copy(
                        swipeAlert = nextAlert
                    )
                )
            }
        }
    }
}

package com.bellavia

/**
 * Wraps a single action suspend call. The specific action is selected by
 * [kind]; each value corresponds to one handler invoked inside the coroutine.
 */
public class ActionCoroutine(
    private val kind: Int,
    private val enabled: Boolean,
) {
    public var scope: Any? = null

    public fun buildWithAction(): Any {
        // scope must hold a DelayedTask2 before this is called, and x() must return a TaskBuilder;
        // otherwise the casts throw.
        val task = this.scope as DelayedTask2
        val builder = task.x() as TaskBuilder
        // Reset first so only the one update chosen below reaches build().
        builder.reset()
        val state = builder.b as DelayedTask2
        when (kind) {
            0 -> DelayedTask2.updateVisibility(state, enabled)
            1 -> DelayedTask2.updateSelection(state, enabled)
            2 -> DelayedTask2.updateHeader(state, enabled)
            3 -> DelayedTask2.updateFooter(state, enabled)
            4 -> DelayedTask2.updateTitle(state, enabled)
            5 -> DelayedTask2.updateIcon(state, enabled)
            6 -> DelayedTask2.updateBadge(state, enabled)
            7 -> DelayedTask2.updateLabel(state, enabled)
            else -> DelayedTask2.updateState(state, enabled)
        }
        return builder.build()
    }
}

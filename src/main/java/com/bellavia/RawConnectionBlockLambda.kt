package com.bellavia

import androidx.datastore.preferences.core.MutablePreferences as FlagStore

/**
 * Invokes [block] with the raw connection of [scope] for kinds 0 and 1, or with [scope] itself otherwise.
 */
class RawConnectionBlockLambda(
    private val kind: Int,
    private val scope: Any?,
    private val block: (Any) -> Any?,
) {
    /**
     * Kinds 0 and 1 return what block returns; other kinds drop it and return Unit.
     */
    fun invokeSuspend(): Any? = when (kind) {
        0,
        1,
        -> block((scope as RewardsRequest as ProfilingFactory).source)
        else -> {
            block(scope as FlagStore)
            Unit
        }
    }
}

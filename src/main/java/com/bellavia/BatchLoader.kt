/*
 * Holds a Compose state seeded with the initial value and exposes it as a read-only State. load
 * checks every item, then clears pending and hands the current value, plus whether the coroutine
 * is still active, to onResult.
 */
package com.bellavia

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import androidx.compose.runtime.State as MutableStateRef

class BatchLoader(
    val items: List<ResourceFont>,
    initial: Any?,
    val loader: ItemLoader,
    scope: RequestScope,
    val onResult: (LoadResult) -> Unit,
    ctx: ComposeContext,
) : MutableStateRef {

    val state = androidx.compose.runtime.d.j(initial)

    var pending = true

    override val value: Any?
        get() = state.value

    suspend fun load() {
        try {
            for (item in items) {
                item.javaClass  // fails on a null entry
            }
        } finally {
            // the result is reported even when loading fails
            val result = coroutineContext.isActive
            pending = false
            onResult(LoadResult(state.value, result))
        }
    }
}

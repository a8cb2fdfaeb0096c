/*
 * Runs one task picked by mode. Mode 0 clamps the current page once, mode 1 collects layout info
 * changes, and any other value collects interaction source changes; each collection feeds a
 * StateSyncCollector.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.conflate
import androidx.compose.runtime.snapshotFlow
import kotlin.math.min

class StateCollectingLambda(
    private val mode: Int,
    private val index: Int,
    private val viewModel: PagerStateImpl,
) : suspend (CoroutineScope2) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope2) {
        when (mode) {
            0 -> {
                // For example, index 3 and page 5 give min(2, 5) = 2, while index 0 gives -1,
                // which is raised to 0. Writing only when the value changes skips a needless state
                // update.
                val result = min(index - 1, viewModel.currentPage).coerceAtLeast(0)
                if (result != viewModel.currentPage) {
                    viewModel.currentPageState.value = result
                }
            }
            1 -> {
                MappedFlow(
                        snapshotFlow { viewModel.layoutInfo },
                        2
                    ).buffer(1).collect(
                    StateSyncCollector(viewModel, 0)
                )
            }
            else -> {
                (snapshotFlow { viewModel.interactionSource }).conflate()
                    .collect(StateSyncCollector(viewModel, 1))
            }
        }
    }
}

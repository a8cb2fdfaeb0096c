/*
 * Runs a snapshotFlow over the scroll state holder and collects it with a matching change
 * collector that reports to onChange. caseIndex picks which reader and collector selector are
 * used, and run suspends for as long as that collection runs.
 */
package com.bellavia

import androidx.compose.runtime.snapshotFlow

class FlowCollectLambda4(
    private val source: ScrollStateHolder,
    private val onChange: (Any?) -> Any?,
    private val caseIndex: Int,
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> snapshotFlow(ScrollSnapshotReader(source, 0)).collect(ScrollChangeCollector(0, onChange))
            1 -> snapshotFlow(ScrollSnapshotReader(source, 1)).collect(ScrollChangeCollector(1, onChange))
            2 -> snapshotFlow(ScrollSnapshotReader(source, 2)).collect(ScrollChangeCollector(2, onChange))
            else -> snapshotFlow(ScrollSnapshotReader(source, 5)).collect(ScrollChangeCollector(3, onChange))
        }
    }
}

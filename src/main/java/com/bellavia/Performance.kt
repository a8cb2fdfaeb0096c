/*
 * Bundles six nullable performance metrics into one value, four of them typed from the Datadog RUM
 * view event model.
 */
package com.bellavia

import com.datadog.android.rum.model.ViewEvent.Fbc
import com.datadog.android.rum.model.ViewEvent.Fcp
import com.datadog.android.rum.model.ViewEvent.Lcp
import com.datadog.android.rum.model.ViewEvent.PerformanceCls

data class Performance(
    val cls: PerformanceCls?,
    val fcp: Fcp?,
    val fid: Fid?,
    val inp: InteractionMetric?,
    val lcp: Lcp?,
    val fbc: Fbc?,
)

package com.bellavia

/**
 * Every metric is nullable, so any of them may be absent.
 */
data class Performance(
    val cls: Cls?,
    val fcp: Fcp?,
    val fid: Fid?,
    val inp: InteractionMetric?,
    val lcp: Lcp?,
    val fbc: Fbc?,
)

package com.bellavia

/**
 * A result that a landing page or an info sheet hands back for [ChipotleUPointsViewModel] to act
 * on (its handleResult).
 */
enum class ResultValue {
    /** The high protein meals: opens the high protein menu. */
    PCM_HIGH_PROTEIN_MEALS,
}

package com.bellavia

/** A row_spacing row: the start and end spacing its view gets (RowDietaryBadgeBinding type 4). */
data class SpacerModel(
    @JvmField val spacingStart: Int,
    @JvmField val spacingEnd: Int,
)

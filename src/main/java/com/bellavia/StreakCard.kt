package com.bellavia

import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination

/** [StreakCard] describes the chipotleU streak bottom sheet content */
@SerializableMarker
data class StreakCard(
    val title: String,
    val description: String
) : ChipotleUBottomSheetDestination()

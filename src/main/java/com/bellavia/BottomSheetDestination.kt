/*
 * Stateless serializable singleton subtype of ChipotleUBottomSheetDestination; every reference is
 * the same instance.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination
import kotlinx.serialization.Serializable

@Serializable
internal object BottomSheetDestination : ChipotleUBottomSheetDestination()

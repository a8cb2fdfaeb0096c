/*
 * Abstract Serializable base for bottom sheet destinations, storable in a Bundle.
 */
package com.bellavia.ordering.ui.fragment.leaderboards.chipotleU

import java.io.Serializable

abstract class ChipotleUBottomSheetDestination : Serializable

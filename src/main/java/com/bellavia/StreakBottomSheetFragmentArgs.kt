/*
 * Carries a bottom sheet's destination and toolbar type as navigation arguments, with equality
 * over both fields. fromBundle leaves reading the Bundle to NavArgsBundles.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination
import kotlin.jvm.JvmStatic

class StreakBottomSheetFragmentArgs(
	val destination: ChipotleUBottomSheetDestination,
	val toolbarType: ToolbarType
) : NavArgs {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is StreakBottomSheetFragmentArgs) return false
		if (destination != other.destination) return false
		if (toolbarType != other.toolbarType) return false
		return true
	}

	override fun hashCode(): Int {
		var result = destination.hashCode()
		// Combines the two hashes with the usual 31 multiplier, so equal args hash equally. For
		// example, hashes 5 and 7 give 31*5+7 = 162.
		result = 31 * result + toolbarType.hashCode()
		return result
	}

	override fun toString(): String {
		return "StreakBottomSheetFragmentArgs(destination=$destination, toolbarType=$toolbarType)"
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): StreakBottomSheetFragmentArgs {
			return NavArgsBundles.readStreakBottomSheetArgs(bundle)
		}
	}
}

/*
 * Each argument is checked twice: an absent key fails its require, and a key holding null fails
 * the elvis throw. Both give IllegalArgumentException, and the two values then build
 * StreakBottomSheetFragmentArgs.
 */
package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination

/**
 * Reads navigation arguments from a destination's Bundle, under the keys the nav graph gives
 * (and the actions, e.g. ActionToAboutRanks, write).
 */
object NavArgsBundles {
    @JvmStatic
    fun readStreakBottomSheetArgs(bundle: Bundle): StreakBottomSheetFragmentArgs {
        // Set first so that the serialized argument classes can be loaded with the app's class
        // loader when the values are read.
        bundle.classLoader = StreakBottomSheetFragmentArgs::class.java.classLoader
        require(bundle.containsKey("destination")) { "Required argument \"destination\" is missing and does not have an android:defaultValue" }
        val destination = bundle.getSerializable("destination") as ChipotleUBottomSheetDestination?
            ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
        require(bundle.containsKey("toolbarType")) { "Required argument \"toolbarType\" is missing and does not have an android:defaultValue" }
        // The destination is read before toolbarType is checked, so a bundle lacking both reports
        // the destination first.
        val toolbarType = bundle.getSerializable("toolbarType") as ToolbarType?
            ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
        return StreakBottomSheetFragmentArgs(destination, toolbarType)
    }
}

/*
 * Navigation directions for the about-ranks action. actionId is a fixed resource id. Each read of
 * arguments builds a new Bundle that holds destination and toolbarType under keys of the same
 * names, and it picks how to store each value by testing its declared class at runtime.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToAboutRanks(
    val destination: ChipotleUBottomSheetDestination,
    val toolbarType: ToolbarType,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_about_ranks

    public override val arguments: Bundle get() = Bundle().apply { 
        when {
            // Parcelable is tested first, so a type that implements both interfaces is stored as
            // Parcelable. Enums take the Serializable branch, because every Java enum is
            // Serializable.
            Parcelable::class.java.isAssignableFrom(ChipotleUBottomSheetDestination::class.java) -> putParcelable("destination",
                    destination as Parcelable)
            Serializable::class.java.isAssignableFrom(ChipotleUBottomSheetDestination::class.java) -> putSerializable("destination",
                    destination as Serializable)
            else -> throw UnsupportedOperationException(ChipotleUBottomSheetDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        when {
            // Unlike destination, a ToolbarType that implements neither interface is left out of
            // the bundle with no error.
            Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) -> putParcelable("toolbarType",
                    toolbarType as Parcelable)
            Serializable::class.java.isAssignableFrom(ToolbarType::class.java) -> putSerializable("toolbarType",
                    toolbarType as Serializable)
        }
    }
}

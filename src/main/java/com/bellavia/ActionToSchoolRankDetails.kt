/*
 * Models a navigation action to the school rank details screen that carries a destination and a
 * toolbar type. Each read of arguments builds a new Bundle holding both values under the keys
 * "destination" and "toolbarType". Equality, hashing and the string form all depend on just these
 * two values.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination as SchoolRankDestination

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToSchoolRankDetails(
    destination: SchoolRankDestination,
    public val toolbarType: ToolbarType
) : NavDirections {
    /**
     * The constructor parameter's aliased type names this same class, so the argument is stored as
     * given.
     */
    public val destination: ChipotleUBottomSheetDestination = destination

    public override val actionId: Int = R.id.action_to_school_rank_details

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The checks test the declared class rather than the instance, and Parcelable is tried
            // first, so a type implementing both interfaces is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ChipotleUBottomSheetDestination::class.java)) {
                result.putParcelable("destination", this.destination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChipotleUBottomSheetDestination::class.java)) {
                result.putSerializable("destination", this.destination as Serializable)
            } else {
                throw UnsupportedOperationException(ChipotleUBottomSheetDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike destination, there is no throwing branch here: if ToolbarType implements
            // neither interface, the "toolbarType" key is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", this.toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable("toolbarType", this.toolbarType as Serializable)
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionToSchoolRankDetails

        if (destination != other.destination) return false
        if (toolbarType != other.toolbarType) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = destination.hashCode()
        // For example, hash codes 2 and 5 combine to 31 * 2 + 5 = 67.
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    public override fun toString(): String =
        "ActionToSchoolRankDetails(destination=$destination, toolbarType=$toolbarType)"
}

/*
 * Describes a navigation action to the pick-up options info destination with two arguments, a
 * RestaurantStatus and a ToolbarType. Reading arguments packs both into a fresh Bundle under keys
 * equal to the property names, choosing putParcelable or putSerializable by checking each class at
 * runtime. Equality and hashing combine both values, so two instances with equal arguments are
 * interchangeable.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.fac.RestaurantStatus
import java.io.Serializable

class ActionToPickUpOptionsInfoDirections(
    val restaurantStatus: RestaurantStatus,
    val toolbarType: ToolbarType
) : NavDirections {

    override val arguments: Bundle get() {
        val args = Bundle()

        // Parcelable is tried first, then Serializable; otherwise UnsupportedOperationException
        // naming the class is thrown, so an unsupported RestaurantStatus fails when arguments is
        // read, not at construction.
        when {
            Parcelable::class.java.isAssignableFrom(RestaurantStatus::class.java) ->
                args.putParcelable("restaurantStatus", restaurantStatus as Parcelable)

            Serializable::class.java.isAssignableFrom(RestaurantStatus::class.java) ->
                args.putSerializable("restaurantStatus", restaurantStatus as Serializable)

            else ->
                throw UnsupportedOperationException(
                    RestaurantStatus::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
        }

        when {
            Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ->
                args.putParcelable("toolbarType", toolbarType as Parcelable)

            Serializable::class.java.isAssignableFrom(ToolbarType::class.java) ->
                args.putSerializable("toolbarType", toolbarType)

            else -> {}
        }

        return args
    }

    override val actionId: Int get() = R.id.action_to_pick_up_options_info

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ActionToPickUpOptionsInfoDirections) return false

        if (restaurantStatus != other.restaurantStatus) return false
        return toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        var result = restaurantStatus.hashCode()
        // Status hash 2 and toolbar hash 5 give 31 * 2 + 5 = 67.
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionToPickUpOptionsInfo(" +
            "restaurantStatus=$restaurantStatus, " +
            "toolbarType=$toolbarType" +
            ")"
}

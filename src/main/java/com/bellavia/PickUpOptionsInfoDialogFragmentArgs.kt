/*
 * Holds the two navigation arguments of the pick-up options info dialog and rebuilds them from a
 * Bundle. fromBundle reads each key and checks that its type can be stored in a Bundle. It rejects
 * missing or null values, except that a missing toolbarType falls back to ToolbarType.NONE.
 * equals, hashCode and toString all work on both fields, so two instances holding equal values
 * compare equal.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.fac.RestaurantStatus
import java.io.Serializable
import kotlin.jvm.JvmStatic

class PickUpOptionsInfoDialogFragmentArgs(
    val restaurantStatus: RestaurantStatus,
    val toolbarType: ToolbarType,
) : NavArgs {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as PickUpOptionsInfoDialogFragmentArgs

        if (restaurantStatus != other.restaurantStatus) return false
        if (toolbarType != other.toolbarType) return false

        return true
    }

    /**
     * Uses the same two fields as equals, which keeps equal instances at equal hashes.
     */
    override fun hashCode(): Int {
        var result = restaurantStatus.hashCode()
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PickUpOptionsInfoDialogFragmentArgs(restaurantStatus=$restaurantStatus, toolbarType=$toolbarType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickUpOptionsInfoDialogFragmentArgs {
            // This is set before any read so the Bundle can unparcel RestaurantStatus and
            // ToolbarType with this class's loader.
            bundle.setClassLoader(PickUpOptionsInfoDialogFragmentArgs::class.java.classLoader)
            val restaurantStatus: RestaurantStatus?
            if (bundle.containsKey("restaurantStatus")) {
                // A type that is neither Parcelable nor Serializable fails here even when the key
                // is present. Java enums are Serializable, so an enum passes.
                if (Parcelable::class.java.isAssignableFrom(RestaurantStatus::class.java) || Serializable::class.java.isAssignableFrom(
                        RestaurantStatus::class.java
                    )
                ) {
                    restaurantStatus = bundle["restaurantStatus"] as RestaurantStatus?
                } else {
                    throw UnsupportedOperationException(
                        RestaurantStatus::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // restaurantStatus is required: a missing key and a key mapped to null both throw
                // IllegalArgumentException.
                if (restaurantStatus == null) {
                    throw IllegalArgumentException("Argument \"restaurantStatus\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"restaurantStatus\" is missing and does not have an android:defaultValue")
            }
            val toolbarType:ToolbarType
            if (bundle.containsKey("toolbarType")) {
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(
                        ToolbarType::class.java
                    )
                ) {
                    // A key that is present with a null value throws here instead of falling back
                    // to NONE, which is used only when the key is absent.
                    toolbarType = bundle["toolbarType"] as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        ToolbarType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                toolbarType  = ToolbarType.NONE
            }
            return PickUpOptionsInfoDialogFragmentArgs(restaurantStatus,toolbarType)
        }
    }
}

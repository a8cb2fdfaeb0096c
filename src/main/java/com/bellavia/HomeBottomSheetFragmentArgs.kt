/*
 * Rebuilds the home card bottom sheet's arguments from a navigation Bundle. fromBundle reads the
 * optional toolbarType, which stays NONE when its key is absent, and then the required
 * destination. It throws when destination is missing, when a present key holds null, or when
 * either type cannot be stored in a bundle.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import java.io.Serializable

/** The home card bottom sheet's navigation arguments (ActionToHomeCardBottomSheet writes them). */
data class HomeBottomSheetFragmentArgs(
    val destination: HomeCardDestination,
    val toolbarType: ToolbarType = ToolbarType.NONE,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeBottomSheetFragmentArgs {
            // The bundle's class loader is set so that parcelled values can be read back with this
            // app's classes when get is called.
            bundle.classLoader = HomeBottomSheetFragmentArgs::class.java.classLoader
            var toolbarType = ToolbarType.NONE
            if (bundle.containsKey("toolbarType")) {
                // This check guards the cast below: the UnsupportedOperationException branch runs
                // only if ToolbarType is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    // A present key holding null throws; only an absent key keeps the NONE
                    // default.
                    toolbarType = bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Destination has no default, so a missing key fails here, before any type check or
            // cast.
            if (!bundle.containsKey("destination")) {
                throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(HomeCardDestination::class.java) && !Serializable::class.java.isAssignableFrom(HomeCardDestination::class.java)) {
                throw UnsupportedOperationException(HomeCardDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored value of another type makes this cast throw a ClassCastException rather
            // than the IllegalArgumentException.
            val destination = bundle.get("destination") as HomeCardDestination?
                ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
            // Because toolbarType is read first, a null toolbarType throws even when destination
            // is also missing.
            return HomeBottomSheetFragmentArgs(destination, toolbarType)
        }
    }
}

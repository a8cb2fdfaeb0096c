/*
 * Holds a navigation destination's arguments and rebuilds them from a Bundle. fromBundle reads the
 * optional toolbarType and the required destination, then constructs the args. Before any get, the
 * bundle's class loader is set to this class's loader, so values of the app's own types can be
 * unparcelled.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras.ConsolidatedExtrasDestination
import java.io.Serializable

/** The consolidated extras bottom sheet's navigation arguments (ActionToConsolidatedExtrasBottomSheet writes them). */
internal data class ConsolidatedExtrasFragmentArgs(
    val destination: ConsolidatedExtrasDestination,
    val toolbarType: ToolbarType = ToolbarType.NONE,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsolidatedExtrasFragmentArgs {
            val type: ToolbarType
            bundle.classLoader = ConsolidatedExtrasFragmentArgs::class.java.classLoader
            // An absent key falls back to NONE, the same default as the constructor, while a
            // present key holding null is rejected.
            if (bundle.containsKey("toolbarType")) {
                // The check is on the declared class and not on the stored value, so it gives the
                // same answer for every bundle. Enums are Serializable and so always pass.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)
                    && !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                type = bundle.get("toolbarType") as ToolbarType?
                    ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            } else {
                type = ToolbarType.NONE
            }
            // Unlike toolbarType, destination has no default, so a bundle without it throws before
            // anything is read.
            if (!bundle.containsKey("destination")) {
                throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ConsolidatedExtrasDestination::class.java)
                && !Serializable::class.java.isAssignableFrom(ConsolidatedExtrasDestination::class.java)
            ) {
                throw UnsupportedOperationException(ConsolidatedExtrasDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of the wrong type under this key makes the cast throw ClassCastException
            // rather than the argument exception.
            val destination = bundle.get("destination") as ConsolidatedExtrasDestination?
                ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
            return ConsolidatedExtrasFragmentArgs(destination, type)
        }
    }
}

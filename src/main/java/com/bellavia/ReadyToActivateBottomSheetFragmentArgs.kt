/*
 * Navigation arguments for the ready-to-activate bottom sheet, holding a destination and a toolbar
 * type. fromBundle rebuilds them from a Bundle and requires both keys to be present with non-null
 * values. A missing key or a null value throws IllegalArgumentException.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateDestination
import kotlin.jvm.JvmStatic

data class ReadyToActivateBottomSheetFragmentArgs(
    val destination: ReadyToActivateDestination,
    val toolbarType: ToolbarType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadyToActivateBottomSheetFragmentArgs {
            // The keys are the nav graph's argument names (ActionToReadyToActivateBottomSheet
            // writes them); both are required.
            bundle.classLoader = ReadyToActivateBottomSheetFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("destination")) {
                throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            }
            // The check runs on the class, not on the value. Enums are Serializable, so an enum
            // destination passes.
            if (!Parcelable::class.java.isAssignableFrom(ReadyToActivateDestination::class.java)
                    && !Serializable::class.java.isAssignableFrom(ReadyToActivateDestination::class.java)) {
                throw UnsupportedOperationException(ReadyToActivateDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null value throws IllegalArgumentException, while a value of another type fails
            // the cast with ClassCastException.
            val destination = bundle.get("destination") as ReadyToActivateDestination?
                ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("toolbarType")) {
                throw IllegalArgumentException("Required argument \"toolbarType\" is missing and does not have an android:defaultValue")
            }
            // Unlike destination, toolbarType is cast without the Parcelable/Serializable check.
            val toolbarType = bundle.get("toolbarType") as ToolbarType?
                ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            return ReadyToActivateBottomSheetFragmentArgs(destination, toolbarType)
        }
    }
}

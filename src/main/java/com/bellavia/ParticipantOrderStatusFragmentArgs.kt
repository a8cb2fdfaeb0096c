/*
 * Holds the arguments of the participant order status screen and rebuilds them from a Bundle.
 * fromBundle reads each key on its own. A missing key falls back to a default: ORDER_CLOSED,
 * ToolbarType.NONE, or null for the host name. A key that is present but holds null is rejected
 * for the two enum-typed arguments.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ParticipantOrderStatusFragmentArgs(
    val orderClosureType: ParticipantOrderClosureType,
    val toolbarType: ToolbarType,
    val orderHostName: String?,
) : NavArgs {

    override fun toString(): String =
        "ParticipantOrderStatusFragmentArgs(orderClosureType=$orderClosureType, toolbarType=$toolbarType, orderHostName=$orderHostName)"

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): ParticipantOrderStatusFragmentArgs {
            // The class loader is set before any get, so Parcelable or Serializable values in the
            // bundle are resolved with this class's loader.
            __bundle.setClassLoader(ParticipantOrderStatusFragmentArgs::class.java.classLoader)
            val orderClosureType: ParticipantOrderClosureType
            if (__bundle.containsKey("orderClosureType")) {
                // Only the declared type is checked here; a stored object of another type makes
                // the cast below throw ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ParticipantOrderClosureType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParticipantOrderClosureType::class.java)
                ) {
                    // Example: a bundle mapping orderClosureType to null throws
                    // IllegalArgumentException, while a bundle without the key yields
                    // ORDER_CLOSED.
                    orderClosureType =
                        __bundle.get("orderClosureType") as ParticipantOrderClosureType?
                            ?: throw IllegalArgumentException("Argument \"orderClosureType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ParticipantOrderClosureType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                orderClosureType = ParticipantOrderClosureType.ORDER_CLOSED
            }
            val toolbarType: ToolbarType
            if (__bundle.containsKey("toolbarType")) {
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    toolbarType = __bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                toolbarType = ToolbarType.NONE
            }
            val orderHostName: String?
            orderHostName = if (__bundle.containsKey("orderHostName")) {
                __bundle.getString("orderHostName")
            } else {
                null
            }
            return ParticipantOrderStatusFragmentArgs(orderClosureType, toolbarType, orderHostName)
        }
    }
}

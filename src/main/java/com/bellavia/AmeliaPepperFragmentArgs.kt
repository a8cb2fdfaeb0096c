/*
 * Turns a navigation Bundle into this fragment's arguments: a required-looking toolbar type that
 * falls back to NONE when its key is absent, and an optional order that falls back to null.
 * fromBundle reads the two keys independently and returns them as a data class.
 */
package com.bellavia

import com.bellavia.ViewUtils2
import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class AmeliaPepperFragmentArgs(
    val toolbarType: ToolbarType,
    val order: Order?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AmeliaPepperFragmentArgs {
            val __toolbarType: ToolbarType
            // The result of this presence check chooses between reading the stored value and using
            // the NONE default.
            if (ViewUtils2.hasKeyInBundle(bundle, "bundle", AmeliaPepperFragmentArgs::class.java, "toolbarType")) {
                // This runtime check on the declared class throws UnsupportedOperationException
                // before any read when the type implements neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) && !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, unlike a missing key,
                // which yields NONE.
                __toolbarType = bundle.get("toolbarType") as ToolbarType? ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            } else {
                __toolbarType = ToolbarType.NONE
            }
            val __order: Order?
            if (bundle.containsKey("order")) {
                if (!Parcelable::class.java.isAssignableFrom(Order::class.java) && !Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Order is nullable, so a stored null is accepted and passed through as null.
                __order = bundle.get("order") as Order?
            } else {
                __order = null
            }
            return AmeliaPepperFragmentArgs(__toolbarType, __order)
        }
    }
}

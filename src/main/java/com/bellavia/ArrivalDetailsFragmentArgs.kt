/*
 * Rebuilds the arrival details arguments from a Bundle. restaurantId and orderId are required and
 * toolbarType is optional; a missing required key or a null value throws, so fromBundle never
 * returns a partly filled object.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class ArrivalDetailsFragmentArgs(
  public val restaurantId: Int,
  public val orderId: String,
  public val toolbarType: ToolbarType
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ArrivalDetailsFragmentArgs {
      // The class loader is set before any read so that a Parcelable or Serializable toolbarType
      // can be resolved to its class.
      bundle.setClassLoader(ArrivalDetailsFragmentArgs::class.java.classLoader)
      val restaurantId: Int
      // containsKey is checked first because getInt alone returns 0 for an absent key, which would
      // hide the omission.
      if (bundle.containsKey("restaurantId")) {
        restaurantId = bundle.getInt("restaurantId")
      } else {
        throw IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue")
      }
      val orderId: String?
      if (bundle.containsKey("orderId")) {
        orderId = bundle.getString("orderId")
        if (orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val toolbarType = if (bundle.containsKey("toolbarType")) {
        // This check runs only when the key is present and fails before the bundle is read if
        // ToolbarType can be stored neither way.
        if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) &&
            !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
          throw UnsupportedOperationException("${ToolbarType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.get("toolbarType") as ToolbarType?
            ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
      } else {
        // Only an absent key falls back to TRANSPARENT_CLOSE; a key that is present but holds null
        // still throws.
        ToolbarType.TRANSPARENT_CLOSE
      }
      return ArrivalDetailsFragmentArgs(restaurantId, orderId, toolbarType)
    }
  }
}

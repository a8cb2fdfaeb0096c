/*
 * Reads the arguments of the view-all-orders screen from a Bundle into a card type and a toolbar
 * type. fromBundle checks each key, applies a default where one exists and throws otherwise;
 * equals, hashCode and toString then work on the two values.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import java.io.Serializable

public class ViewAllOrdersFragmentArgs(

    public val cardType: OrderHistoryCardType,
    public val toolbarType: ToolbarType) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ViewAllOrdersFragmentArgs {
      // Set before any read so that Parcelable values are unmarshalled with this class's loader.
      bundle.classLoader = ViewAllOrdersFragmentArgs::class.java.classLoader
      val __toolbarType : ToolbarType?
      if (bundle.containsKey("toolbarType")) {
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
            Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
          // A key that is present but holds null is rejected, because the property is non-null
          // even though the key itself is optional.
          __toolbarType = bundle.get("toolbarType") as ToolbarType?
          if (__toolbarType == null) {
            throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ToolbarType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent toolbar type falls back to TRANSPARENT_UP, so a bundle that holds only a card
        // type still succeeds.
        __toolbarType = ToolbarType.TRANSPARENT_UP
      }

      val __cardType : OrderHistoryCardType?
      if (bundle.containsKey("cardType")) {
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryCardType::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderHistoryCardType::class.java)) {
          __cardType = bundle.get("cardType") as OrderHistoryCardType?
          if (__cardType == null) {
            throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(OrderHistoryCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The card type has no default, so a missing key throws here, unlike the toolbar type.
        throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
      }

      // The constructor takes the card type first and the toolbar type second, the reverse of the
      // order they are read in.
      return ViewAllOrdersFragmentArgs(__cardType, __toolbarType)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ViewAllOrdersFragmentArgs

    if (cardType != other.cardType) return false
    if (toolbarType != other.toolbarType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = cardType.hashCode()
    // Combines the two hashes as 31 * cardHash + toolbarHash, over the same fields that equals
    // compares.
    result = 31 * result + toolbarType.hashCode()
    return result
  }

  override fun toString(): String {
    return "ViewAllOrdersFragmentArgs(cardType=$cardType, toolbarType=$toolbarType)"
  }
}

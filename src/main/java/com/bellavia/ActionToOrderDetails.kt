/*
 * Navigation action to the order details screen, carrying an order id, an optional favorite name,
 * a history card type and a toolbar type. The arguments getter writes them under fixed keys, and
 * equals, hashCode and toString cover all four values.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import java.io.Serializable
import androidx.navigation.NavDirections

public class ActionToOrderDetails(
  public val orderId: String,
  public val favoriteName: String?,
  public val cardType: OrderHistoryCardType,
  public val toolbarType: ToolbarType
) : NavDirections {
  public override val actionId: Int get() = R.id.action_to_order_details

  /**
   * The checks run Parcelable first and Serializable second, so a class that implements both is
   * stored as Parcelable.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putParcelable("toolbarType", this.toolbarType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putSerializable("toolbarType", this.toolbarType as Serializable)
    }
    result.putString("orderId", this.orderId)
    // A null favorite name is still written, as a null string under its key, rather than being
    // left out.
    result.putString("favoriteName", this.favoriteName)
    if (Parcelable::class.java.isAssignableFrom(OrderHistoryCardType::class.java)) {
      result.putParcelable("cardType", this.cardType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OrderHistoryCardType::class.java)) {
      result.putSerializable("cardType", this.cardType as Serializable)
    } else {
      // A toolbar type that is neither Parcelable nor Serializable is skipped without error, but a
      // card type of that kind makes the whole Bundle build throw.
      throw UnsupportedOperationException(OrderHistoryCardType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionToOrderDetails

    if (orderId != other.orderId) return false
    if (favoriteName != other.favoriteName) return false
    if (cardType != other.cardType) return false
    if (toolbarType != other.toolbarType) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = orderId.hashCode()
    // The nullable hashCode returns 0 for null, so a null name adds nothing beyond the
    // multiplication by 31.
    result = 31 * result + favoriteName.hashCode()
    result = 31 * result + cardType.hashCode()
    result = 31 * result + toolbarType.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionToOrderDetails(orderId=$orderId, favoriteName=$favoriteName, cardType=$cardType, toolbarType=$toolbarType)"
}

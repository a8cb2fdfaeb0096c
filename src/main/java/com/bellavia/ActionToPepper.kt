/*
 * Describes the navigation action to the pepper destination, carrying a toolbar type and an
 * optional order. It packs both into a Bundle under the keys "toolbarType" and "order".
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

public data class ActionToPepper(
  public val toolbarType: ToolbarType,
  public val order: Order?,
) : NavDirections {
  public override val actionId: Int = R.id.action_to_pepper

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Decides at runtime whether the type is Parcelable or Serializable, preferring Parcelable.
      // If the type is neither, the key is left out of the Bundle.
      if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
        result.putParcelable("toolbarType", this.toolbarType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
        result.putSerializable("toolbarType", this.toolbarType as Serializable)
      }

      if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
        // The nullable cast lets a null order be stored under the "order" key instead of throwing.
        result.putParcelable("order", this.order as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
        result.putSerializable("order", this.order as Serializable?)
      }

      return result
    }
}

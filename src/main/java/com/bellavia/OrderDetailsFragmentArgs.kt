package com.bellavia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType

/**
 * Navigation arguments for the order-details screen, read back under the keys ActionToOrderDetails
 * writes: orderId and cardType are required, favoriteName may be null, toolbarType falls back to
 * TRANSPARENT_UP.
 */
public class OrderDetailsFragmentArgs(
  public val orderId: String,
  public val favoriteName: String?,
  public val cardType: OrderHistoryCardType,
  public val toolbarType: ToolbarType
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
      bundle.classLoader = OrderDetailsFragmentArgs::class.java.classLoader
      val orderId = bundle.getString("orderId")
          ?: throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      val cardType = bundle.get("cardType") as OrderHistoryCardType?
          ?: throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
      val toolbarType = bundle.get("toolbarType") as ToolbarType? ?: ToolbarType.TRANSPARENT_UP
      return OrderDetailsFragmentArgs(orderId, bundle.getString("favoriteName"), cardType, toolbarType)
    }
  }
}

/*
 * Describes the navigation action to the payment methods destination, carrying toolbarType as its
 * only argument; actionId names the action and arguments builds a fresh Bundle on every read.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

public data class ActionToPaymentMethods(
  public val toolbarType: ToolbarType
) : NavDirections {
  public override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is checked before Serializable; if ToolbarType implements neither, the returned
    // bundle is empty.
    if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putParcelable("toolbarType", this.toolbarType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putSerializable("toolbarType", this.toolbarType as Serializable)
    }
    return result
  }

  public override val actionId: Int get() = R.id.action_to_payment_methods
}

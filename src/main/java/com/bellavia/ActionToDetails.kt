/*
 * Builds the navigation action for the details destination. Only the toolbar type and the selected
 * offer id vary. The arguments getter fills a Bundle with those two values plus fixed defaults: a
 * null offer and four false flags. equals and hashCode compare only the two variable fields, while
 * toString prints every argument, constants included.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

public class ActionToDetails(public val toolbarType: ToolbarType,
    public val selectedOfferId: String?
) : NavDirections {
  public override val actionId: Int get() = R.id.action_to_details

  /**
   * A new Bundle is built on every read.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("selectedOfferId", selectedOfferId)
    result.putBoolean("isFromAccount", false)
    // The offer type's class decides which put method stores the null; if it is neither Parcelable
    // nor Serializable, no "selectedOffer" key is written.
    if (Parcelable::class.java.isAssignableFrom(RewardsExchangeOffers::class.java)) {
      result.putParcelable("selectedOffer", null as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RewardsExchangeOffers::class.java)) {
      result.putSerializable("selectedOffer", null as Serializable?)
    }
    result.putBoolean("isFromBag", false)
    result.putBoolean("fromScanFab", false)
    result.putBoolean("fromBottomNav", false)
    // The cast matches the branch taken, so it cannot fail; if ToolbarType is neither Parcelable
    // nor Serializable, the bundle has no "toolbarType" key.
    if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putParcelable("toolbarType", this.toolbarType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putSerializable("toolbarType", this.toolbarType as Serializable)
    }
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionToDetails) return false

    if (selectedOfferId != other.selectedOfferId) return false
    if (toolbarType != other.toolbarType) return false

    return true
  }

  /**
   * A null selectedOfferId counts as 0, and toolbarType's hash is added last with no 31
   * multiplier.
   */
  public override fun hashCode(): Int {
    // The fixed arguments (null offer and the four false flags) are folded in as constants
    var result = (selectedOfferId?.hashCode() ?: 0) * 31
    result = 31 * 31 * result + false.hashCode()
    result = 31 * result + false.hashCode()
    result = 31 * result + false.hashCode()
    result = 31 * result + false.hashCode()
    return toolbarType.hashCode() + result
  }

  public override fun toString(): String =
      "ActionToDetails(selectedOfferId=$selectedOfferId, isFromAccount=false, selectedOffer=null, isFromBag=false, fromScanFab=false, fromBottomNav=false, toolbarType=$toolbarType)"
}

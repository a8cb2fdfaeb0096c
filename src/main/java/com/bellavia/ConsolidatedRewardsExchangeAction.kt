/*
 * Describes a navigation action to the consolidated rewards exchange screen with one toolbar type
 * argument; the Bundle is rebuilt on each read, and equality, hashing and text form all rest on
 * that one field.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ConsolidatedRewardsExchangeAction(
  public val toolbarType: ToolbarType,
) : NavDirections {
  public override val actionId: Int = R.id.action_to_consolidated_rewards_exchange

  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // The check is on the declared class, so every instance takes the same branch; a ToolbarType
      // that is neither Parcelable nor Serializable leaves the key out without any error.
      if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
        result.putParcelable("toolbarType", this.toolbarType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
        result.putSerializable("toolbarType", this.toolbarType as Serializable)
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other::class.java) return false

    other as ConsolidatedRewardsExchangeAction

    if (toolbarType != other.toolbarType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = toolbarType.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionToConsolidatedRewardsExchange(toolbarType=$toolbarType)"
}

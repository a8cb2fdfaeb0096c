/*
 * Navigation action to the food reward confirmation destination that carries a toolbar type and an
 * isFromAccount flag as Bundle arguments. Equality and hashing use both fields, so two instances
 * with the same values compare equal.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class FoodRewardConfirmationDirections(
    private val toolbarType: ToolbarType,
    private val isFromAccount: Boolean,
) : NavDirections {

  override val actionId: Int
    get() = R.id.action_to_food_reward_confirmation

  /**
   * A new Bundle is built on every access, so changes to a returned Bundle are not kept.
   */
  override val arguments: Bundle
    get() = Bundle().apply {
      // ToolbarType is stored as Parcelable when it implements that type and as Serializable
      // otherwise. If it implements neither, no toolbarType key is written and only isFromAccount
      // is present.
      if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
        this.putParcelable("toolbarType", this@FoodRewardConfirmationDirections.toolbarType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
        this.putSerializable("toolbarType", this@FoodRewardConfirmationDirections.toolbarType as Serializable)
      }
      this.putBoolean("isFromAccount", this@FoodRewardConfirmationDirections.isFromAccount)
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as FoodRewardConfirmationDirections

    if (toolbarType != other.toolbarType) return false
    if (isFromAccount != other.isFromAccount) return false

    return true
  }

  override fun hashCode(): Int {
    var result = toolbarType.hashCode()
    // For a toolbar hash h and isFromAccount true this gives 31*h + 1231.
    result = 31 * result + isFromAccount.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionToFoodRewardConfirmation(toolbarType=$toolbarType, isFromAccount=$isFromAccount)"
  }
}

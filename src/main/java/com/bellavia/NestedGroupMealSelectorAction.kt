/*
 * Describes a navigation action to the nested group meal selector with a menu category, an Int
 * restaurant value, a delivery flag and a toolbar type. Each read of arguments builds a fresh
 * Bundle under those four key names, and equality, hashing and text form use all four fields.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class NestedGroupMealSelectorAction(
  public val selectedCategory: TopLevelMenuItem,
  public val selectedRestaurant: Int,
  public val isDelivery: Boolean,
  public val toolbarType: ToolbarType,
) : NavDirections {
  public override val actionId: Int = R.id.action_to_nested_group_meal_selector

  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // The check is on the declared class, so all instances take the same branch; a category type
      // that is neither Parcelable nor Serializable makes every arguments read throw.
      if (Parcelable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
        result.putParcelable("selectedCategory", this.selectedCategory as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TopLevelMenuItem::class.java)) {
        result.putSerializable("selectedCategory", this.selectedCategory as Serializable)
      } else {
        throw UnsupportedOperationException(TopLevelMenuItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("selectedRestaurant", this.selectedRestaurant)
      result.putBoolean("isDelivery", this.isDelivery)
      // Unlike the category, a toolbar type that fits neither interface is left out of the Bundle
      // rather than causing an error.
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

    other as NestedGroupMealSelectorAction

    if (selectedCategory != other.selectedCategory) return false
    if (selectedRestaurant != other.selectedRestaurant) return false
    if (isDelivery != other.isDelivery) return false
    if (toolbarType != other.toolbarType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = selectedCategory.hashCode()
    result = 31 * result + (selectedRestaurant)
    // Boolean hash is 1231 for true and 1237 for false; for example, a category hash of 0,
    // restaurant 5 and true give 31*5+1231 = 1386 before the toolbar step.
    result = 31 * result + (isDelivery.hashCode())
    result = 31 * result + (toolbarType.hashCode())
    return result
  }

  override fun toString(): String {
    return "ActionToNestedGroupMealSelector(" +
            "selectedCategory=$selectedCategory, " +
            "selectedRestaurant=$selectedRestaurant, " +
            "isDelivery=$isDelivery, " +
            "toolbarType=$toolbarType)"
  }
}

/*
 * Describes navigation through the action whose id is action_to_meal_builder_widgets, with the
 * toolbar type as its only argument; arguments builds a new Bundle on every read.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToMealBuilderWidgetsArgs(val toolbarType: ToolbarType) : NavDirections {

  override val actionId: Int get() = R.id.action_to_meal_builder_widgets

  override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is checked before Serializable; if ToolbarType implements neither, the bundle
    // comes back empty.
    if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putParcelable("toolbarType", this.toolbarType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putSerializable("toolbarType", this.toolbarType as Serializable)
    }
    return result
  }

  override fun toString(): String = "ActionToMealBuilderWidgets(toolbarType=$toolbarType)"
}

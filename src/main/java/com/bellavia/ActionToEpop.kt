/*
 * Navigation action to the epop screen that packs its messages and toolbar type into the argument
 * Bundle read by the destination.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

public class ActionToEpop(
  public val messages: Array<EpopMessage>,
  public val toolbarType: ToolbarType
) : NavDirections {
  public override val actionId: Int get() = R.id.action_to_epop

  /**
   * Builds a new Bundle on every read; the toolbar type is stored as Parcelable when its class
   * allows it, otherwise as Serializable, otherwise not at all.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putParcelableArray("messages", this.messages)
    if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putParcelable("toolbarType", this.toolbarType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putSerializable("toolbarType", this.toolbarType as Serializable)
    }
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionToEpop

    // Arrays compare by reference here, so two actions holding separate arrays with equal messages
    // are unequal, though hashCode, built from the contents, still gives them the same value.
    if (messages != other.messages) return false
    if (toolbarType != other.toolbarType) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = messages.contentHashCode()
    result = 31 * result + toolbarType.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionToEpop(messages=${messages.contentToString()}, toolbarType=$toolbarType)"
}

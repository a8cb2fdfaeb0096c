/*
 * Navigation action to the terms-and-conditions screen: it carries a toolbar type, a title and the
 * terms text, exposes a fixed action id, and packs the three values into a Bundle when arguments
 * is read.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

public data class ActionToExtrasTermsAndConditions(public val toolbarType: ToolbarType, public val extraTitle: String, public val extraTermsAndConditions: String) : NavDirections {
  public override val actionId: Int = R.id.action_to_extras_terms_and_conditions

  /**
   * A new Bundle is built on every read, with both strings under fixed keys; toolbarType is stored
   * as Parcelable if its class is one, else as Serializable, and is left out if it is neither.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("extra_title", this.extraTitle)
    result.putString("extra_terms_and_conditions", this.extraTermsAndConditions)
    if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putParcelable("toolbarType", this.toolbarType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
      result.putSerializable("toolbarType", this.toolbarType as Serializable)
    }
    return result
  }

  // Hash and text use the order title, terms and conditions, toolbar type
  public override fun hashCode(): Int =
    (extraTitle.hashCode() * 31 + extraTermsAndConditions.hashCode()) * 31 + toolbarType.hashCode()

  public override fun toString(): String =
    "ActionToExtrasTermsAndConditions(extraTitle=" + extraTitle + ", extraTermsAndConditions=" +
      extraTermsAndConditions + ", toolbarType=" + toolbarType + ")"
}

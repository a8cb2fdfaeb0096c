/*
 * Builds a navigation request for a fixed resource action id. It packs the fulfilment mode, the
 * originating action text and a deep-link flag into an argument Bundle, which is built again on
 * every read of arguments. equals, hashCode and toString all cover the same three values, so two
 * requests with equal values are interchangeable.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import java.io.Serializable
import androidx.navigation.NavDirections

public class ActionToFindAChipotle(
  public val fulfilmentMode: FulfilmentType,
  public val fromAction: String,
  public val fromDeepLink: Boolean
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_to_find_a_chipotle

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both is stored as
      // Parcelable; if FulfilmentType implements neither, no fulfilmentMode entry is written at
      // all.
      if (Parcelable::class.java.isAssignableFrom(FulfilmentType::class.java)) {
        result.putParcelable("fulfilmentMode", this.fulfilmentMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FulfilmentType::class.java)) {
        result.putSerializable("fulfilmentMode", this.fulfilmentMode as Serializable)
      }
      result.putString("fromAction", this.fromAction)
      result.putBoolean("fromDeepLink", this.fromDeepLink)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class.java != other::class.java) return false
    other as ActionToFindAChipotle
    if (this.fulfilmentMode != other.fulfilmentMode) return false
    if (this.fromAction != other.fromAction) return false
    if (this.fromDeepLink != other.fromDeepLink) return false
    return true
  }

  /**
   * Folds the same three fields that equals compares, multiplying by 31 at each step, so equal
   * requests always hash alike.
   */
  public override fun hashCode(): Int {
    var result = fulfilmentMode.hashCode()
    result = 31 * result + fromAction.hashCode()
    result = 31 * result + fromDeepLink.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionToFindAChipotle(fulfilmentMode=$fulfilmentMode, fromAction=$fromAction, fromDeepLink=$fromDeepLink)"
  }
}

/*
 * Packages the arguments for one navigation action as a NavDirections value: actionId names the
 * action and arguments builds a new Bundle on every read. Each field is stored under a key equal
 * to its name. The two object-typed fields are stored as Parcelable or Serializable, depending on
 * which interface their class implements, checked at runtime by reflection. equals, hashCode and
 * toString all cover the same seven fields, so instances holding equal values compare and hash
 * alike.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToRewardsDetailsArgs(
    public val selectedOfferId: String?,
    public val selectedOffer: RewardsExchangeOffers?,
    public val isFromAccount: Boolean,
    public val isFromBag: Boolean,
    public val fromScanFab: Boolean,
    public val fromBottomNav: Boolean,
    public val toolbarType: ToolbarType
) : NavDirections {
    override val actionId: Int
      get() = R.id.action_to_rewards_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedOfferId", this.selectedOfferId)
        // If RewardsExchangeOffers implements neither interface, no "selectedOffer" entry is
        // written at all.
        if (Parcelable::class.java.isAssignableFrom(RewardsExchangeOffers::class.java)) {
          // A null selectedOffer is stored as a null entry under the key rather than being
          // omitted.
          result.putParcelable("selectedOffer", this.selectedOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RewardsExchangeOffers::class.java)) {
          result.putSerializable("selectedOffer", this.selectedOffer as Serializable?)
        }

        result.putBoolean("isFromAccount", this.isFromAccount)
        result.putBoolean("isFromBag", this.isFromBag)
        result.putBoolean("fromScanFab", this.fromScanFab)
        result.putBoolean("fromBottomNav", this.fromBottomNav)
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
          // toolbarType is non-null, so unlike selectedOffer it is cast without a nullable type.
          result.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
          result.putSerializable("toolbarType", this.toolbarType)
        }

        return result
      }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of any other class is unequal, even when it
        // has the same field values.
        if (other == null || this::class != other::class) return false

        other as ActionToRewardsDetailsArgs

        if (selectedOfferId != other.selectedOfferId) return false
        if (selectedOffer != other.selectedOffer) return false
        if (isFromAccount != other.isFromAccount) return false
        if (isFromBag != other.isFromBag) return false
        if (fromScanFab != other.fromScanFab) return false
        if (fromBottomNav != other.fromBottomNav) return false
        if (toolbarType != other.toolbarType) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over the fields in declaration order, with null fields
        // contributing 0.
        var result = selectedOfferId?.hashCode() ?: 0
        result = 31 * result + (selectedOffer?.hashCode() ?: 0)
        result = 31 * result + isFromAccount.hashCode()
        result = 31 * result + isFromBag.hashCode()
        result = 31 * result + fromScanFab.hashCode()
        result = 31 * result + fromBottomNav.hashCode()
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    override fun toString(): String {
      return "ActionToRewardsDetails(selectedOfferId=${selectedOfferId}, selectedOffer=${selectedOffer}, isFromAccount=${isFromAccount}, isFromBag=${isFromBag}, fromScanFab=${fromScanFab}, fromBottomNav=${fromBottomNav}, toolbarType=${toolbarType})"
    }
}

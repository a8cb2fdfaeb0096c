/*
 * Rebuilds the navigation arguments for the rewards exchange details screen from a Bundle.
 * fromBundle starts every field at a default and overwrites it only when its key is present, then
 * builds the data class, so a missing key keeps its default instead of failing. Parcelable or
 * Serializable types are read with bundle.get and cast, after a check that throws
 * UnsupportedOperationException if the type implements neither.
 */
package com.bellavia

import com.bellavia.ViewUtils2
import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class RewardsExchangeDetailsFragmentArgs(
    val selectedOfferId: String?,
    val selectedOffer: RewardsExchangeOffers?,
    val isFromAccount: Boolean,
    val isFromBag: Boolean,
    val fromScanFab: Boolean,
    val fromBottomNav: Boolean,
    val toolbarType: ToolbarType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsExchangeDetailsFragmentArgs {
            // Defaults used when a key is absent: a null id and offer, false flags and a
            // TRANSPARENT_CLOSE toolbar.
            var selectedOfferId: String? = null
            var selectedOffer: RewardsExchangeOffers? = null
            var isFromAccount = false
            var isFromBag = false
            var fromScanFab = false
            var fromBottomNav = false
            var toolbarType: ToolbarType = ToolbarType.TRANSPARENT_CLOSE

            // selectedOfferId is read only if ViewUtils2 confirms the key is present.
            if (ViewUtils2.hasKeyInBundle(bundle, "bundle", RewardsExchangeDetailsFragmentArgs::class.java, "selectedOfferId")) {
                selectedOfferId = bundle.getString("selectedOfferId")
            }

            // A present key with a null value leaves selectedOffer null, while a value of another
            // type throws a ClassCastException at the cast.
            if (bundle.containsKey("selectedOffer")){
                if (Parcelable::class.java.isAssignableFrom(RewardsExchangeOffers::class.java) || Serializable::class.java.isAssignableFrom(RewardsExchangeOffers::class.java)) {
                    selectedOffer = bundle.get("selectedOffer") as RewardsExchangeOffers?
                } else {
                    throw UnsupportedOperationException(RewardsExchangeOffers::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }


            // getBoolean returns false when the stored value is not a boolean, so a flag stored
            // with the wrong type reads as false instead of failing.
            if (bundle.containsKey("isFromAccount")) {
                isFromAccount = bundle.getBoolean("isFromAccount")
            }

            if (bundle.containsKey("isFromBag")) {
                isFromBag = bundle.getBoolean("isFromBag")
            }

            if (bundle.containsKey("fromScanFab")) {
                fromScanFab = bundle.getBoolean("fromScanFab")
            }

            if (bundle.containsKey("fromBottomNav")) {
                fromBottomNav = bundle.getBoolean("fromBottomNav")
            }

            if (bundle.containsKey("toolbarType")) {
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    // Unlike the other arguments, toolbarType is non-null: an explicit null under
                    // this key throws IllegalArgumentException, while an absent key keeps
                    // TRANSPARENT_CLOSE.
                    toolbarType = bundle.get("toolbarType") as ToolbarType? ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            return RewardsExchangeDetailsFragmentArgs(selectedOfferId, selectedOffer, isFromAccount, isFromBag, fromScanFab, fromBottomNav, toolbarType)
        }
    }
}

/*
 * Describes a navigation action to the gift card destination, carrying a toolbar type and an
 * optional token number. The `arguments` getter builds the Bundle the destination receives.
 * `equals`, `hashCode` and `toString` compare, hash and print the two constructor values along
 * with a fixed `isFromScanFab` flag.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToGiftCard(
    val toolbarType: ToolbarType,
    val tokenNumber: String?
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_to_gift_card

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The toolbar type goes into the bundle as a Parcelable if its type implements Parcelable,
        // otherwise as a Serializable; if it is neither, the "toolbarType" key is left out.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        // The flag is not a constructor parameter, so every bundle from this action carries true.
        bundle.putBoolean("isFromScanFab", true)
        // A null token number is still stored under its key.
        bundle.putString("tokenNumber", this.tokenNumber)
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionToGiftCard) {
            return false
        }

        val tempOther = other as ActionToGiftCard
        return (this.toolbarType == tempOther.toolbarType) &&
                (this.tokenNumber == tempOther.tokenNumber)
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next part, and a null token adds 0.
        var res = this.toolbarType.hashCode()
        // isFromScanFab is always true
        res = ((res * 31) + true.hashCode())
        res = ((res * 31) + (this.tokenNumber?.hashCode() ?: 0))

        return res
    }

    override fun toString(): String {
        return "ActionToGiftCard(toolbarType=" + this.toolbarType +
                ", isFromScanFab=" + true +
                ", tokenNumber=" + this.tokenNumber + ")"
    }
}

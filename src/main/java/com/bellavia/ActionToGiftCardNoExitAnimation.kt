/*
 * Navigation action toward the gift card destination that packs a toolbar type and an optional
 * token into an argument Bundle. isFromScanFab is not a property: it is always written as false,
 * and equals, hashCode and toString treat it as that constant.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToGiftCardNoExitAnimation(
    val toolbarType: ToolbarType,
    val tokenNumber: String?,
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_gift_card_no_exit_animation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The toolbar type is stored as Parcelable if its class implements it, otherwise as
            // Serializable; if it is neither, no toolbarType key is written.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", this.toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable("toolbarType", this.toolbarType as Serializable)
            }
            result.putBoolean("isFromScanFab", false)
            // A null token is still written under the key, as a null string.
            result.putString("tokenNumber", tokenNumber)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionToGiftCardNoExitAnimation

        // Equality compares only the two constructor values, because the flag never varies.
        if (toolbarType != other.toolbarType) return false
        if (tokenNumber != other.tokenNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = toolbarType.hashCode()
        // isFromScanFab is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + (tokenNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionToGiftCardNoExitAnimation(toolbarType=$toolbarType, isFromScanFab=false, tokenNumber=$tokenNumber)"
    }
}

/*
 * Navigation action to the add gift card screen, whose arguments bundle carries the chosen toolbar
 * type.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

/** Navigation directions to the add gift card screen, with the toolbar it shows. */
data class ActionToAddGiftCard(
    val toolbarType: ToolbarType,
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_add_gift_card

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable; if the type is neither, the bundle is
            // left without the key.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", this.toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable("toolbarType", this.toolbarType as Serializable)
            }
            return result
        }
}

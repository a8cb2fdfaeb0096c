/*
 * Navigation action toward the subscriptions screen whose only argument is the toolbar type;
 * actionId names the destination and arguments packs toolbarType into a new Bundle on each read.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToSubscriptions(val toolbarType: ToolbarType) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_to_subscriptions
    }

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // Parcelable is checked before Serializable, so a type that is both is stored with
        // putParcelable, and a type that is neither adds nothing.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            bundle.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionToSubscriptions) {
            return false
        }
        other as ActionToSubscriptions
        return this.toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        // Equality rests on toolbarType alone, so the hash uses only its hash.
        return this.toolbarType.hashCode()
    }

    override fun toString(): String {
        return "ActionToSubscriptions(toolbarType=" + this.toolbarType + ")"
    }
}

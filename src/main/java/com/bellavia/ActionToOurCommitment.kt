/*
 * Describes a navigation action that carries one ToolbarType argument to the destination with the
 * id action_to_our_commitment. Each read of arguments builds a new Bundle under the key
 * "toolbarType". Equality and the hash depend only on toolbarType.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToOurCommitment(
    public val toolbarType: ToolbarType,
) : NavDirections {
    public override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // parcelable. If ToolbarType implements neither, the Bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putParcelable("toolbarType", this.toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            result.putSerializable("toolbarType", this.toolbarType as Serializable)
        }
        return result
    }

    public override val actionId: Int get() = R.id.action_to_our_commitment

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ActionToOurCommitment) return false
        if (toolbarType != other.toolbarType) return false
        return true
    }

    /**
     * This matches equals, which compares toolbarType alone.
     */
    public override fun hashCode(): Int = toolbarType.hashCode()

    public override fun toString(): String = "ActionToOurCommitment(toolbarType=" + toolbarType + ")"
}

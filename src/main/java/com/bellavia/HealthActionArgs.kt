/*
 * Builds the navigation directions for the health action, carrying one toolbarType argument in a
 * Bundle that is created anew on each read of arguments.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

public class HealthActionArgs(public val toolbarType: ToolbarType) : NavDirections {
    public override val actionId: Int
        get() = R.id.action_to_health

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check runs at runtime, and Parcelable wins over Serializable; if
            // ToolbarType is neither, the bundle holds no toolbarType key.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", this.toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable("toolbarType", this.toolbarType as Serializable)
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode both rest solely on toolbarType, so two instances with the same
        // value are interchangeable as map keys.
        if (other == null || this::class != other::class) return false
        other as HealthActionArgs
        if (this.toolbarType != other.toolbarType) return false
        return true
    }

    public override fun hashCode(): Int {
        return this.toolbarType.hashCode()
    }

    public override fun toString(): String = ReflectionAndParcelHelpers.concatToolbarType(this.toolbarType, "ActionToHealth(toolbarType=", ")")
}

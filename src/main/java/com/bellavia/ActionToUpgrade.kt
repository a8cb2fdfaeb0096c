/*
 * Describes a navigation to the action_to_upgrade destination, carrying a version upgrade info
 * object and a toolbar type as arguments. The navigation component reads actionId and arguments
 * from it. The arguments bundle is rebuilt on each read, and the put method for each argument is
 * chosen by that argument's declared class. equals, hashCode and toString all use both arguments,
 * so two instances with equal arguments compare and hash alike.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable

import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToUpgrade(
    val versionUpgradeInfo: VersionUpgradeInfo,
    val toolbarType: ToolbarType
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_to_upgrade

    override val arguments: Bundle
        get() {
            val result =
                Bundle()
            // The check is made on the declared class, not on the runtime object, so every
            // instance takes the same branch; Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(VersionUpgradeInfo::class.java)) {
                result.putParcelable(
                    "versionUpgradeInfo", versionUpgradeInfo as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(VersionUpgradeInfo::class.java)) {
                result.putSerializable(
                    "versionUpgradeInfo", versionUpgradeInfo as Serializable
                )
            } else {
                // Reached only when the declared class is neither Parcelable nor Serializable, so
                // reading arguments throws instead of returning a bundle.
                throw UnsupportedOperationException(
                    VersionUpgradeInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Unlike the first argument, no exception follows here: if neither check matches, the
            // bundle simply has no toolbarType entry.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable(
                    "toolbarType", toolbarType as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable(
                    "toolbarType", toolbarType as Serializable
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToUpgrade) return false
        if (versionUpgradeInfo != other.versionUpgradeInfo) return false
        if (toolbarType != other.toolbarType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = versionUpgradeInfo.hashCode()
        // Combines the two hashes with a multiplier of 31; equals compares the same two fields, so
        // equal instances give equal hashes.
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionToUpgrade(versionUpgradeInfo=$versionUpgradeInfo, toolbarType=$toolbarType)"
    }
}

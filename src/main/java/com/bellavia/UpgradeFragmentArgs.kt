/*
 * Reads the upgrade screen's navigation arguments from a Bundle. versionUpgradeInfo is required,
 * and toolbarType falls back to ToolbarType.NONE. A present key holding null throws
 * IllegalArgumentException.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

public data class UpgradeFragmentArgs(
    public val versionUpgradeInfo: VersionUpgradeInfo,
    public val toolbarType: ToolbarType,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): UpgradeFragmentArgs {
            // Lets the bundle load the app's own classes when it unpacks stored values.
            bundle.setClassLoader(UpgradeFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("versionUpgradeInfo")) {
                // A bundle without this key throws at the final else branch.
                val versionUpgradeInfo: VersionUpgradeInfo?
                if (!Parcelable::class.java.isAssignableFrom(VersionUpgradeInfo::class.java) && !Serializable::class.java.isAssignableFrom(VersionUpgradeInfo::class.java)) {
                    throw UnsupportedOperationException("${VersionUpgradeInfo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // Enums pass the check above because every Java enum is Serializable.
                    versionUpgradeInfo = bundle.get("versionUpgradeInfo") as VersionUpgradeInfo?
                    if (versionUpgradeInfo == null) {
                        throw IllegalArgumentException("Argument \"versionUpgradeInfo\" is marked as non-null but was passed a null value.")
                    } else {
                        val toolbarType: ToolbarType
                        // Key absent means NONE, but key present with null throws. For example, a
                        // bundle holding only versionUpgradeInfo yields toolbarType NONE.
                        if (bundle.containsKey("toolbarType")) {
                            if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) && !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                                throw UnsupportedOperationException("${ToolbarType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                            } else {
                                toolbarType = bundle.get("toolbarType") as ToolbarType?
                                    ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                            }
                        } else {
                            // Used only when the key is missing entirely.
                            toolbarType = ToolbarType.NONE
                        }

                        return UpgradeFragmentArgs(versionUpgradeInfo, toolbarType)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"versionUpgradeInfo\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

/*
 * Holds the arguments of a navigation destination and rebuilds them from a Bundle. fromBundle
 * reads the keys "toolbarType" and "extra". If toolbarType is missing it falls back to
 * ToolbarType.NONE, and if extra is missing it falls back to null. equals and hashCode both cover
 * the two properties, so args parsed from equal bundles compare equal.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

/**
 * Navigation arguments carrying a toolbar type and an optional rewards extra.
 */
class ExtrasFragmentArgs(
    val extra: RewardsExtra?,

    /**
     * Toolbar configuration type defining which type of toolbar should be shown. See [ToolbarType] for more details.
     */
    val toolbarType: ToolbarType
) : NavArgs {
    /**
     * Compares toolbarType before extra; two args with null extras and the same toolbarType are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtrasFragmentArgs) return false
        if (toolbarType != other.toolbarType) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        var result = toolbarType.hashCode()
        // Combines with the multiplier 31, and a null extra adds 0. For example, with toolbarType
        // hash 5 and no extra, the result is 155.
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ExtrasFragmentArgs(toolbarType=$toolbarType, extra=$extra)"

    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExtrasFragmentArgs {
            // Sets the class loader before reading, so that Parcelable or Serializable values
            // stored in the bundle can be rebuilt with this app's classes.
            bundle.classLoader = ExtrasFragmentArgs::class.java.classLoader
            val toolbarType : ToolbarType
            if (bundle.containsKey("toolbarType")) {
                // Rejects a toolbarType class that is neither Parcelable nor Serializable with
                // UnsupportedOperationException instead of reading it.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    // A key that is present but holds null throws IllegalArgumentException, while
                    // a missing key yields NONE.
                    toolbarType = bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException(
                            "Argument \"toolbarType\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(
                        ToolbarType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                toolbarType = ToolbarType.NONE
            }
            val extra : RewardsExtra?
            if (bundle.containsKey("extra")) {
                if (Parcelable::class.java.isAssignableFrom(RewardsExtra::class.java) ||
                        Serializable::class.java.isAssignableFrom(RewardsExtra::class.java)) {
                    // A key that is present but holds null leaves extra null without any error,
                    // unlike toolbarType.
                    extra = bundle.get("extra") as RewardsExtra?
                } else {
                    throw UnsupportedOperationException(
                        RewardsExtra::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                extra = null
            }
            // Passes extra before toolbarType, matching the constructor's parameter order.
            return ExtrasFragmentArgs(extra, toolbarType)
        }
    }
}

/*
 * Holds the two navigation arguments of the add-rewards screen and rebuilds them from a Bundle.
 * fromBundle looks up each key on its own and uses a default when the key is absent:
 * ToolbarType.CLOSE for toolbarType and false for isFromBag. equals, hashCode and toString are
 * written out by hand over the same two fields.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class AddRewardsFragmentArgs(
    val toolbarType: ToolbarType,
    val isFromBag: Boolean,
) : NavArgs {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is AddRewardsFragmentArgs) return false
        if (toolbarType != other.toolbarType) return false
        if (isFromBag != other.isFromBag) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = toolbarType.hashCode()
        result = 31 * result + isFromBag.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "AddRewardsFragmentArgs(" +
                "toolbarType=$toolbarType" +
                ", isFromBag=$isFromBag" +
                ")"
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddRewardsFragmentArgs {
            // Points the bundle at this class's loader so that the stored ToolbarType value can be
            // resolved when the bundle is read.
            bundle.classLoader = AddRewardsFragmentArgs::class.java.classLoader
            val __toolbarType: ToolbarType
            if (bundle.containsKey("toolbarType")) {
                // The check is on the declared type, not the stored value; if ToolbarType were
                // neither Parcelable nor Serializable, a present key would throw instead of being
                // read.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    // A key that is present but holds null throws IllegalArgumentException and
                    // does not use the CLOSE default; a value of another type fails the cast.
                    __toolbarType = bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __toolbarType = ToolbarType.CLOSE
            }
            val __isFromBag: Boolean
            if (bundle.containsKey("isFromBag")) {
                __isFromBag = bundle.getBoolean("isFromBag")
            } else {
                __isFromBag = false
            }
            return AddRewardsFragmentArgs(__toolbarType, __isFromBag)
        }
    }
}

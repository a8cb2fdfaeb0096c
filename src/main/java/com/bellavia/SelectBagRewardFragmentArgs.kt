/*
 * Carries the navigation arguments for a fragment: a required string array and a toolbar type.
 * fromBundle reads them from a Bundle, checking both presence and null values, and falls back to
 * TRANSPARENT_CLOSE when no toolbar type is stored.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class SelectBagRewardFragmentArgs(
    val cmgIds: Array<String>,
    val toolbarType: ToolbarType
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectBagRewardFragmentArgs) return false

        // The array is compared by reference, as a generated data class does
        return cmgIds == other.cmgIds && toolbarType == other.toolbarType
    }

    /**
     * Hashing uses the array's contents, so two instances holding distinct arrays with the same
     * strings hash alike yet are unequal.
     */
    override fun hashCode(): Int = 31 * cmgIds.contentHashCode() + toolbarType.hashCode()

    override fun toString(): String {
        return "SelectBagRewardFragmentArgs(cmgIds=${cmgIds.contentToString()}, toolbarType=$toolbarType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectBagRewardFragmentArgs {
            // Setting the class loader lets the bundle unmarshal toolbarType with this app's
            // classes.
            bundle.classLoader = SelectBagRewardFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException, and a key present with a null array
            // throws too.
            require(bundle.containsKey("cmgIds")) { "Required argument \"cmgIds\" is missing and does not have an android:defaultValue" }
            val cmgIds = bundle.getStringArray("cmgIds") ?: 
                throw IllegalArgumentException("Argument \"cmgIds\" is marked as non-null but was passed a null value.")
            val toolbarType: ToolbarType = if (bundle.containsKey("toolbarType")) {
                // The check is on the ToolbarType class, not on the stored value; a stored value
                // of another type fails the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || 
                    Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    bundle.get("toolbarType") as ToolbarType? ?: 
                        throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else ToolbarType.TRANSPARENT_CLOSE
            return SelectBagRewardFragmentArgs(cmgIds, toolbarType)
        }
    }
}

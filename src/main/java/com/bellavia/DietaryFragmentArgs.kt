/*
 * Holds a required Boolean flag and a ToolbarType as a NavArgs value, which fromBundle rebuilds
 * from an argument Bundle. Unlike the toolbar, the flag has no default, so a Bundle without it is
 * rejected. equals, hashCode and toString all compare or print both fields.
 */
package com.bellavia

import androidx.navigation.NavArgs
import com.bellavia.ViewUtils2

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import kotlin.jvm.JvmStatic

class DietaryFragmentArgs : NavArgs {

    /**
     * The parameters take toolbarType first, while hashCode and toString put launchForPreferences
     * first, so callers must pass them in this order.
     */
    constructor(toolbarType: ToolbarType, launchForPreferences: Boolean) {
        this.launchForPreferences = launchForPreferences
        this.toolbarType = toolbarType
    }

    val launchForPreferences: Boolean

    val toolbarType: ToolbarType

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DietaryFragmentArgs) {
            return false
        }
        if (launchForPreferences != other.launchForPreferences) {
            return false
        }
        return toolbarType == other.toolbarType
    }

    override fun hashCode(): Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so for true the result is 38161
        // plus toolbarType.hashCode().
        val result = launchForPreferences.hashCode() * 31
        return toolbarType.hashCode() + result
    }

    override fun toString(): String {
        val b = StringBuilder()
        b.append("DietaryFragmentArgs")
        b.append("(")
        b.append("launchForPreferences=").append(launchForPreferences).append(", ")
        b.append("toolbarType=").append(toolbarType)
        b.append(")")
        return b.toString()
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DietaryFragmentArgs {
            if (!ViewUtils2.hasKeyInBundle(bundle, "bundle", DietaryFragmentArgs::class.java, "launchForPreferences")) {
                throw IllegalArgumentException("Required argument \"launchForPreferences\" is missing and does not have an android:defaultValue")
            }
            // This is reached only once the key check has passed. getBoolean returns false if the
            // stored value is not a Boolean.
            val launchForPreferences = bundle.getBoolean("launchForPreferences")
            val toolbarType: ToolbarType
            if (bundle.containsKey("toolbarType")) {
                // Kotlin enums are Serializable, so this class-level check passes for ToolbarType.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    throw UnsupportedOperationException(ToolbarType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                toolbarType = bundle.get("toolbarType") as ToolbarType?
                    ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            } else {
                // A missing toolbarType key defaults to TRANSPARENT_UP, whereas a present key
                // holding null throws above.
                toolbarType = ToolbarType.TRANSPARENT_UP
            }
            return DietaryFragmentArgs(toolbarType, launchForPreferences)
        }
    }
}

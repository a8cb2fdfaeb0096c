/*
 * Holds the three navigation arguments of the update password confirmation screen and rebuilds
 * them from a Bundle. fromBundle reads each key by name: toolbarType falls back to
 * ToolbarType.CLOSE when absent, while fromAction and isWalletCleared must be present or an
 * IllegalArgumentException is thrown. equals, hashCode and toString are written out by hand, using
 * one shared field order that differs from the constructor's.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavArgs

// Navigation arguments of the update password confirmation screen.
data class UpdatePasswordConfirmationFragmentArgs(
    val toolbarType: ToolbarType,
    val fromAction: String,
    val isWalletCleared: Boolean,
) : NavArgs {

    /**
     * Two args are equal only when all three fields match. The order of the checks does not change
     * the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatePasswordConfirmationFragmentArgs) return false
        if (isWalletCleared != other.isWalletCleared) return false
        if (fromAction != other.fromAction) return false
        if (toolbarType != other.toolbarType) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier, so args that are equal under equals
        // also hash equally.
        var result = isWalletCleared.hashCode()
        result = 31 * result + fromAction.hashCode()
        result = 31 * result + toolbarType.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdatePasswordConfirmationFragmentArgs(isWalletCleared=$isWalletCleared, fromAction=$fromAction, toolbarType=$toolbarType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdatePasswordConfirmationFragmentArgs {
            // Sets the class loader so that bundle.get can rebuild a stored Parcelable or
            // Serializable ToolbarType.
            bundle.setClassLoader(UpdatePasswordConfirmationFragmentArgs::class.java.classLoader)
            val toolbarType: ToolbarType
            if (bundle.containsKey("toolbarType")) {
                // This tests the ToolbarType class itself, not the stored value, so for a given
                // ToolbarType it either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    // A key that is present but holds null is rejected. A value of some other type
                    // fails the cast instead.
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
                // An absent key falls back to CLOSE, unlike the other two arguments.
                toolbarType = ToolbarType.CLOSE
            }

            val isWalletCleared: Boolean
            if (bundle.containsKey("isWalletCleared")) {
                // getBoolean runs only after containsKey, so the false it returns for a missing
                // key is never used here.
                isWalletCleared = bundle.getBoolean("isWalletCleared")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"isWalletCleared\" is missing and does not have an android:defaultValue"
                )
            }

            val fromAction: String
            if (bundle.containsKey("fromAction")) {
                // A present key holding null throws, just as a missing key does below.
                fromAction = bundle.getString("fromAction")
                    ?: throw IllegalArgumentException(
                        "Argument \"fromAction\" is marked as non-null but was passed a null value."
                    )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"fromAction\" is missing and does not have an android:defaultValue"
                )
            }

            // The constructor takes toolbarType, fromAction, isWalletCleared in that order, while
            // equals, hashCode and toString list the fields the other way round.
            return UpdatePasswordConfirmationFragmentArgs(
                toolbarType,
                fromAction,
                isWalletCleared,
            )
        }
    }
}

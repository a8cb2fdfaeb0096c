/*
 * Holds a fragment's three navigation arguments and rebuilds them from a Bundle, filling absent
 * keys with the defaults TRANSPARENT_CLOSE, false and null. Equality, hashing and toString all
 * cover the same three fields, so instances built from equal bundles compare equal.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import kotlin.jvm.JvmStatic

class ScanFabGiftCardFragmentArgs(
    val toolbarType: ToolbarType,
    val tokenNumber: String?,
    val isFromScanFab: Boolean,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanFabGiftCardFragmentArgs {
            // Setting the class loader lets the bundle unmarshal app-defined Parcelable or
            // Serializable values such as the toolbar type.
            bundle.setClassLoader(ScanFabGiftCardFragmentArgs::class.java.classLoader)
            val toolbarType: ToolbarType = if (bundle.containsKey("toolbarType")) {
                // Types implementing neither Parcelable nor Serializable are rejected before the
                // read. A present key holding null throws IllegalArgumentException instead of
                // falling back to the default.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    throw UnsupportedOperationException("${ToolbarType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle["toolbarType"] as ToolbarType?
                    ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            } else {
                ToolbarType.TRANSPARENT_CLOSE
            }
            val isFromScanFab: Boolean =
                if (bundle.containsKey("isFromScanFab")) bundle.getBoolean("isFromScanFab") else false
            // A key present with a null value yields null, the same as an absent key.
            val tokenNumber = if (bundle.containsKey("tokenNumber")) bundle.getString("tokenNumber") else null
            return ScanFabGiftCardFragmentArgs(toolbarType, tokenNumber, isFromScanFab)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanFabGiftCardFragmentArgs) return false
        if (toolbarType != other.toolbarType) return false
        if (isFromScanFab != other.isFromScanFab) return false
        if (tokenNumber != other.tokenNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme over the same fields that equals compares, with a null
        // token contributing 0.
        var result = toolbarType.hashCode()
        result = 31 * result + isFromScanFab.hashCode()
        result = 31 * result + (tokenNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScanFabGiftCardFragmentArgs(toolbarType=$toolbarType, isFromScanFab=$isFromScanFab, tokenNumber=$tokenNumber)"
    }
}

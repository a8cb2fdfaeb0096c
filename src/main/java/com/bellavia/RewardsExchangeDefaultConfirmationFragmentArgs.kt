/*
 * Navigation arguments holding a toolbar type and an isFromAccount flag. fromBundle rebuilds them
 * from a Bundle, using defaults for missing keys, and equals, hashCode and toString use both
 * fields.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class RewardsExchangeDefaultConfirmationFragmentArgs(
    val toolbarType: ToolbarType,
    val isFromAccount: Boolean
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes rather than using is means a subclass instance never equals this
        // one.
        if (other == null || this::class.java != other::class.java) return false

        other as RewardsExchangeDefaultConfirmationFragmentArgs

        if (toolbarType != other.toolbarType) return false
        if (isFromAccount != other.isFromAccount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = toolbarType.hashCode()
        result = 31 * result + isFromAccount.hashCode()
        return result
    }

    override fun toString(): String {
        return "RewardsExchangeDefaultConfirmationFragmentArgs(toolbarType=$toolbarType, isFromAccount=$isFromAccount)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsExchangeDefaultConfirmationFragmentArgs {
            val toolbarType: ToolbarType
            // The class loader is set before any read, so a parcelled toolbarType can be resolved
            // when it is unpacked.
            bundle.classLoader = RewardsExchangeDefaultConfirmationFragmentArgs::class.java.classLoader
            if (bundle.containsKey("toolbarType")) {
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) && !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    throw UnsupportedOperationException("${ToolbarType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, while a missing key falls back to
                // TRANSPARENT_CLOSE.
                toolbarType = bundle["toolbarType"] as ToolbarType?
                    ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            } else {
                toolbarType = ToolbarType.TRANSPARENT_CLOSE
            }
            // A missing isFromAccount key reads as false.
            return RewardsExchangeDefaultConfirmationFragmentArgs(toolbarType, if (bundle.containsKey("isFromAccount")) bundle.getBoolean("isFromAccount") else false)
        }
    }
}

/*
 * Navigation arguments for the scan screen, built from a Bundle by fromBundle, which supplies
 * defaults for missing keys; equals comes from the data class, while hashCode and toString are
 * written out.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ScanFabUiState(
    val toolbarType: ToolbarType,
    val targetCode: String?,
    val showForgotToScan: Boolean,
) : NavArgs {

    /**
     * Starts from targetCode, with null counting as 0, then adds toolbarType and showForgotToScan;
     * it covers the same three fields as the generated equals.
     */
    override fun hashCode(): Int {
        var result = targetCode?.hashCode() ?: 0
        result = result * 31 + toolbarType.hashCode()
        result = result * 31 + showForgotToScan.hashCode()
        return result
    }

    override fun toString(): String =
        "ScanFabMainFragmentArgs(targetCode=$targetCode, toolbarType=$toolbarType, showForgotToScan=$showForgotToScan)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanFabUiState {
            // Sets the loader before any get so the stored ToolbarType value can be rebuilt from
            // the bundle.
            bundle.setClassLoader(ScanFabUiState::class.java.classLoader)
            val targetCodeVar: String?
            when {
                bundle.containsKey("targetCode") -> {
                    targetCodeVar = bundle.getString("targetCode")
                }

                else -> {
                    targetCodeVar = null
                }
            }
            val toolbarTypeVar: ToolbarType
            when {
                bundle.containsKey("toolbarType") -> {
                    // ToolbarType must be Parcelable or Serializable; an enum passes, since Java
                    // enums are Serializable.
                    if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)
                        && !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            ToolbarType::class.java.name + " must implement Parcelable or " +
                                    "Serializable or must be an Enum."
                        )
                    }
                    // A key present with a null value throws rather than falling back to
                    // TRANSPARENT_CLOSE, and a value of another type fails the cast with
                    // ClassCastException.
                    toolbarTypeVar = bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException(
                            "Argument \"toolbarType\" is marked as non-null but was " +
                                    "passed a null value."
                        )
                }

                else -> {
                    toolbarTypeVar = ToolbarType.TRANSPARENT_CLOSE
                }
            }
            val showForgotToScanVar: Boolean
            when {
                // Checking the key first makes a missing key give true instead of getBoolean's
                // default of false.
                bundle.containsKey("showForgotToScan") ->
                    showForgotToScanVar = bundle.getBoolean("showForgotToScan")
                else -> showForgotToScanVar = true
            }
            return ScanFabUiState(
                toolbarType = toolbarTypeVar,
                targetCode = targetCodeVar,
                showForgotToScan = showForgotToScanVar,
            )
        }
    }
}

/*
 * Holds the arguments for a password-verification screen and rebuilds them from an Android Bundle.
 * fromBundle reads each key by name. accountInfo is required and must be non-null. toolbarType,
 * navigateHomeOnLogin, fromAction, launchForGroupOrder and resultBundle fall back to the
 * constructor's defaults when their key is absent. A key that is present with an unusable value
 * raises IllegalArgumentException or UnsupportedOperationException instead of falling back.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import java.io.Serializable

data class VerifyPasswordFragmentArgs(
    val accountInfo : AccountVerificationInfo,
    val toolbarType : ToolbarType = ToolbarType.CLOSE,
    val navigateHomeOnLogin : Boolean = false,
    val fromAction: String = "",
    val launchForGroupOrder: Boolean = false,
    val resultBundle : Bundle? = null
): NavArgs {

    /**
     * The deprecation suppression covers the bundle[...] lookups, which call Bundle.get.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPasswordFragmentArgs {
            // The class loader is set so that Parcelable values stored in the bundle can be
            // unmarshalled into this module's classes.
            bundle.setClassLoader(VerifyPasswordFragmentArgs::class.java.classLoader)


            val toolbarType : ToolbarType?
            val accountVerificationInfo : AccountVerificationInfo?
            val navigateHomeOnLogin : Boolean?
            val fromAction: String?
            val launchForGroupOrder: Boolean
            val fragmentResultCode: Bundle?


            if (bundle.containsKey("toolbarType")) {
                // The value is read only when ToolbarType is Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    toolbarType = bundle["toolbarType"] as ToolbarType?
                } else throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                // A key that is present but holds null is rejected, while an absent key falls back
                // to CLOSE.
                if (toolbarType == null) {
                    throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                }
            } else {
                toolbarType = ToolbarType.CLOSE
            }

            // accountInfo has no default, so an absent key and a null value both throw
            // IllegalArgumentException.
            if (bundle.containsKey("accountInfo")) {
                if (Parcelable::class.java.isAssignableFrom(AccountVerificationInfo::class.java) || Serializable::class.java.isAssignableFrom(AccountVerificationInfo::class.java)) {
                    accountVerificationInfo = bundle["accountInfo"] as AccountVerificationInfo?
                } else throw UnsupportedOperationException(AccountVerificationInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                if (accountVerificationInfo == null) {
                    throw IllegalArgumentException("Argument \"accountInfo\" is marked as non-null but was passed a null value.")
                }
            } else throw IllegalArgumentException("Required argument \"accountInfo\" is missing and does not have an android:defaultValue")
            

            // A Boolean read cannot be null, so no null check follows; an absent key gives false.
            navigateHomeOnLogin = if (bundle.containsKey("navigateHomeOnLogin")) {
                bundle.getBoolean("navigateHomeOnLogin")
            } else false


            if (bundle.containsKey("fromAction")) {
                fromAction = bundle.getString("fromAction")
                // A key mapped to null throws, while an absent key yields the empty string.
                if (fromAction == null) {
                    throw IllegalArgumentException("Argument \"fromAction\" is marked as non-null but was passed a null value.")
                }
            } else {
                   fromAction = ""
            }

            launchForGroupOrder = if (bundle.containsKey("launchForGroupOrder")) {
                bundle.getBoolean("launchForGroupOrder")
            } else false

            // resultBundle is nullable, so both a stored null and an absent key yield null.
            fragmentResultCode = if (bundle.containsKey("resultBundle")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) || Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    bundle["resultBundle"] as Bundle?
                } else throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                null
            }

            // navigateHomeOnLogin and launchForGroupOrder are both Boolean, so swapping their
            // positions here would still compile but would mix up the two flags.
            return VerifyPasswordFragmentArgs(accountVerificationInfo, toolbarType, navigateHomeOnLogin, fromAction, launchForGroupOrder, fragmentResultCode)
        }
    }
}

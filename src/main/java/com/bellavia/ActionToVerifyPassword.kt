/*
 * A navigation direction that carries the account-verification arguments: actionId names the
 * destination, and the arguments getter builds a fresh Bundle each time it is read, storing each
 * field under a fixed key. Fields of reference types are stored as Parcelable or as Serializable,
 * depending on which interface a runtime check finds on the type.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToVerifyPassword(
    val accountInfo: AccountVerificationInfo,
    val toolbarType: ToolbarType,
    val navigateHomeOnLogin: Boolean,
    val fromAction: String?,
    val launchForGroupOrder: Boolean,
    val resultBundle: Bundle?,
) : NavDirections {
    override val actionId = R.id.action_to_verify_password

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // ToolbarType is written only if it implements Parcelable or Serializable; if it
            // implements neither, the key is silently left out, unlike accountInfo.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable(
                    "toolbarType",
                    toolbarType as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable(
                    "toolbarType",
                    toolbarType as Serializable
                )
            }
            if (Parcelable::class.java.isAssignableFrom(AccountVerificationInfo::class.java)) {
                result.putParcelable(
                    "accountInfo",
                    accountInfo as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(AccountVerificationInfo::class.java)
            ) {
                result.putSerializable(
                    "accountInfo",
                    accountInfo as Serializable
                )
            } else {
                // accountInfo is required, so a type with neither interface fails the whole call
                // rather than dropping the key.
                throw UnsupportedOperationException(
                    AccountVerificationInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum."
                )
            }
            result.putBoolean("navigateHomeOnLogin", navigateHomeOnLogin)
            // fromAction may be null; putString stores the null under the key.
            result.putString("fromAction", fromAction)
            result.putBoolean("launchForGroupOrder", launchForGroupOrder)
            // Bundle implements Parcelable, so this first branch is taken, and a null resultBundle
            // is stored as null.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("resultBundle", resultBundle)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("resultBundle", resultBundle as Serializable?)
            }
            return result
        }
}

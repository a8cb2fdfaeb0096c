/*
 * Describes one navigation along action_to_update_verification, carrying the account info, toolbar
 * type, flags, source action name and an optional result bundle. The arguments property turns
 * these into a fresh Bundle on each read, under keys spelled like the property names.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import java.io.Serializable

data class ActionToUpdateVerification(
    public val accountInfo: AccountVerificationInfo,
    public val toolbarType: ToolbarType,
    public val navigateHomeOnLogin: Boolean,
    public val fromAction: String,
    public val launchForGroupOrder: Boolean,
    public val resultBundle: Bundle?,
) : NavDirections {
  public override val actionId: Int = R.id.action_to_update_verification

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is on the declared class, not the value, so the branch taken is the same for
      // every instance; if ToolbarType were neither Parcelable nor Serializable, no "toolbarType"
      // entry would be written.
      if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
        result.putParcelable("toolbarType", this.toolbarType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
        result.putSerializable("toolbarType", this.toolbarType as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(AccountVerificationInfo::class.java)) {
        result.putParcelable("accountInfo", this.accountInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AccountVerificationInfo::class.java)) {
        result.putSerializable("accountInfo", this.accountInfo as Serializable)
      } else {
        // Reached only when AccountVerificationInfo implements neither interface, in which case
        // every read of arguments throws.
        throw UnsupportedOperationException(AccountVerificationInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("navigateHomeOnLogin", this.navigateHomeOnLogin)
      result.putString("fromAction", this.fromAction)
      result.putBoolean("launchForGroupOrder", this.launchForGroupOrder)
      // Bundle is Parcelable, so this branch runs, and a null resultBundle is stored as a null
      // entry under "resultBundle".
      if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putParcelable("resultBundle", this.resultBundle as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putSerializable("resultBundle", this.resultBundle as Serializable?)
      }
      return result
    }
}

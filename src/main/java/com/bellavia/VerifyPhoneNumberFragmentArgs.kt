/*
 * Carries the arguments of a phone-verification screen as a navigation arguments object with value
 * equality, and rebuilds it from a Bundle. fromBundle reads each key and falls back to the same
 * defaults the constructor declares when a key is absent. It throws when the one required key,
 * accountInfo, is missing, or when a non-null argument is stored as null.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import java.io.Serializable
import androidx.navigation.NavArgs

class VerifyPhoneNumberFragmentArgs(

    public val accountInfo: AccountVerificationInfo,

    public val toolbarType: ToolbarType = ToolbarType.CLOSE,

    public val navigateHomeOnLogin: Boolean = false,

    public val fromAction: String = "",

    public val launchForGroupOrder: Boolean = false,

    public val resultBundle: Bundle? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun hashCode(): Int {
        var result = accountInfo.hashCode()
        result = 31 * result + toolbarType.hashCode()
        result = 31 * result + navigateHomeOnLogin.hashCode()
        result = 31 * result + fromAction.hashCode()
        result = 31 * result + launchForGroupOrder.hashCode()
        // A null resultBundle contributes 0, and each earlier field is folded in with the usual
        // multiply-by-31 step.
        result = 31 * result + (resultBundle?.hashCode() ?: 0)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyPhoneNumberFragmentArgs) return false
        if (accountInfo != other.accountInfo) return false
        if (toolbarType != other.toolbarType) return false
        if (navigateHomeOnLogin != other.navigateHomeOnLogin) return false
        if (fromAction != other.fromAction) return false
        if (launchForGroupOrder != other.launchForGroupOrder) return false
        // Bundle does not override equals, so two instances holding different Bundle objects with
        // the same contents compare unequal.
        if (resultBundle != other.resultBundle) return false
        return true
    }

    /**
     * With default values this yields text ending in toolbarType=CLOSE, navigateHomeOnLogin=false,
     * fromAction=, launchForGroupOrder=false, resultBundle=null), with nothing after fromAction's
     * equals sign.
     */
    override fun toString() = buildString {
        append("VerifyPhoneNumberFragmentArgs(")
        append("accountInfo=")
        append(accountInfo)
        append(", ")
        append("toolbarType=")
        append(toolbarType)
        append(", ")
        append("navigateHomeOnLogin=")
        append(navigateHomeOnLogin)
        append(", ")
        append("fromAction=")
        append(fromAction)
        append(", ")
        append("launchForGroupOrder=")
        append(launchForGroupOrder)
        append(", ")
        append("resultBundle=")
        append(resultBundle)
        append(")")
    }

    public companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        public fun fromBundle(bundle: Bundle): VerifyPhoneNumberFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel app classes such as
            // AccountVerificationInfo when get is called below.
            bundle.setClassLoader(VerifyPhoneNumberFragmentArgs::class.java.classLoader)
            val __toolbarType : ToolbarType
            if (bundle.containsKey("toolbarType")) {
                // Java enums are Serializable, so this check also passes for an enum type; a type
                // matching neither interface throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    // A key present with a null value throws, while an absent key falls back to
                    // CLOSE; a value of another type fails the cast.
                    __toolbarType = bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __toolbarType = ToolbarType.CLOSE
            }
            val __accountInfo : AccountVerificationInfo
            if (bundle.containsKey("accountInfo")) {
                if (Parcelable::class.java.isAssignableFrom(AccountVerificationInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(AccountVerificationInfo::class.java)) {
                    __accountInfo = bundle.get("accountInfo") as AccountVerificationInfo?
                        ?: throw IllegalArgumentException("Argument \"accountInfo\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AccountVerificationInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // accountInfo is the only argument with no default, so a Bundle lacking it cannot
                // produce args.
                throw IllegalArgumentException("Required argument \"accountInfo\" is missing and does not have an android:defaultValue")
            }
            val __navigateHomeOnLogin : Boolean
            if (bundle.containsKey("navigateHomeOnLogin")) {
                // getBoolean returns false if the stored value is not a boolean, which matches the
                // default for an absent key.
                __navigateHomeOnLogin = bundle.getBoolean("navigateHomeOnLogin")
            } else {
                __navigateHomeOnLogin = false
            }
            val __fromAction : String
            if (bundle.containsKey("fromAction")) {
                // Unlike the booleans, a present key whose value is null throws instead of
                // becoming the empty default.
                __fromAction = bundle.getString("fromAction")
                    ?: throw IllegalArgumentException("Argument \"fromAction\" is marked as non-null but was passed a null value.")
            } else {
                __fromAction = ""
            }
            val __launchForGroupOrder : Boolean
            if (bundle.containsKey("launchForGroupOrder")) {
                __launchForGroupOrder = bundle.getBoolean("launchForGroupOrder")
            } else {
                __launchForGroupOrder = false
            }
            val __resultBundle : Bundle?
            if (bundle.containsKey("resultBundle")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    // resultBundle is nullable, so a stored null and an absent key both yield
                    // null.
                    __resultBundle = bundle.get("resultBundle") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __resultBundle = null
            }
            // Arguments are read in a different order than the constructor takes them; for a
            // Bundle holding only accountInfo, this returns a value equal to
            // VerifyPhoneNumberFragmentArgs(accountInfo).
            return VerifyPhoneNumberFragmentArgs(__accountInfo, __toolbarType, __navigateHomeOnLogin, __fromAction, __launchForGroupOrder, __resultBundle)
        }
    }
}

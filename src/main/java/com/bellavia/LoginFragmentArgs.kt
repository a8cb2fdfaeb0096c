/*
 * Holds the six navigation arguments of the login screen as a NavArgs value. fromBundle reads them
 * back from a Bundle: a missing key gives a default (TRANSPARENT_CLOSE, an empty action, false for
 * each flag, no result bundle), while a key that is present but null throws for the non-null
 * arguments. equals, hashCode and toString each cover all six fields.
 */
package com.bellavia

import androidx.navigation.NavArgs
import com.bellavia.ViewUtils2

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

/**
 * Login fragment arguments
 */
class LoginFragmentArgs(
    val toolbarType: ToolbarType,
    val fromAction: String,
    val fromDeepLink: Boolean,
    val launchForGroupOrder: Boolean,
    val navigateHomeOnLogin: Boolean,
    val resultBundle: Bundle?
) : NavArgs {
    /**
     * Field-by-field comparison. resultBundle is compared with Bundle's equals, which is identity,
     * so two separate bundles with the same contents make the args unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginFragmentArgs) return false

        if (toolbarType != other.toolbarType) return false
        if (fromAction != other.fromAction) return false
        if (fromDeepLink != other.fromDeepLink) return false
        if (launchForGroupOrder != other.launchForGroupOrder) return false
        if (navigateHomeOnLogin != other.navigateHomeOnLogin) return false
        if (resultBundle != other.resultBundle) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, starting from toolbarType; a
        // null resultBundle adds 0.
        var result = HashUtils.mixString(toolbarType.hashCode() * 31, 31, fromAction)
        result = HashUtils.mixBoolean(result, 31, fromDeepLink)
        result = HashUtils.mixBoolean(result, 31, launchForGroupOrder)
        result = HashUtils.mixBoolean(result, 31, navigateHomeOnLogin)
        return result + (resultBundle?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sb = StringBuilder("LoginFragmentArgs(toolbarType=")
        sb.append(toolbarType)
        sb.append(", fromAction=")
        sb.append(fromAction)
        sb.append(", fromDeepLink=")
        // The helper is given fromDeepLink, the next label, launchForGroupOrder and the label
        // after it, so only the navigateHomeOnLogin value is appended next.
        ReflectionAndParcelHelpers.appendBooleanPrimitives(
            sb,
            fromDeepLink,
            ", launchForGroupOrder=",
            launchForGroupOrder,
            ", navigateHomeOnLogin="
        )
        sb.append(navigateHomeOnLogin)
        sb.append(", resultBundle=")
        sb.append(this.resultBundle)
        sb.append(")")
        return sb.toString()
    }

    companion object {

        /**
         * Creates Login fragment args from received bundle
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            val fromAction: String
            val toolbarType: ToolbarType
            val fromDeepLink: Boolean
            val launchForGroupOrder: Boolean
            val navigateHomeOnLogin: Boolean
            val resultBundle: Bundle?
            if (ViewUtils2.hasKeyInBundle(
                    bundle,
                    "bundle",
                    LoginFragmentArgs::class.java,
                    "toolbarType"
                )
            ) {
                // Checks the ToolbarType class, not the stored value; it throws
                // UnsupportedOperationException only if the class is neither Parcelable nor
                // Serializable.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ToolbarType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but null throws IllegalArgumentException; a value of
                // another type fails the cast with ClassCastException.
                toolbarType = bundle["toolbarType"] as ToolbarType?
                    ?: throw IllegalArgumentException(
                        "Argument \"toolbarType\" is marked as non-null " +
                                "but was passed a null value."
                    )
            } else {
                // A missing toolbarType key falls back to TRANSPARENT_CLOSE.
                toolbarType = ToolbarType.TRANSPARENT_CLOSE
            }
            if (bundle.containsKey("fromAction")) {
                // Same rule as toolbarType: present but null throws, and a missing key takes the
                // default below.
                fromAction = bundle.getString("fromAction")
                    ?: throw IllegalArgumentException(
                        "Argument \"fromAction\" is marked as non-null " +
                                "but was passed a null value."
                    )
            } else {
                fromAction = ""
            }
            // Each flag is false when its key is missing. getBoolean also returns false when the
            // key holds a non-boolean value.
            fromDeepLink = if (bundle.containsKey("fromDeepLink")) {
                bundle.getBoolean("fromDeepLink")
            } else {
                false
            }
            launchForGroupOrder = if (bundle.containsKey("launchForGroupOrder")) {
                bundle.getBoolean("launchForGroupOrder")
            } else {
                false
            }
            navigateHomeOnLogin = if (bundle.containsKey("navigateHomeOnLogin")) {
                bundle.getBoolean("navigateHomeOnLogin")
            } else {
                false
            }
            resultBundle = if (bundle.containsKey("resultBundle")) {
                // Bundle implements Parcelable, so this check never throws.
                if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Bundle::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Bundle::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike the other arguments, a null here is accepted, so resultBundle is null
                // both for a missing key and for a stored null.
                bundle["resultBundle"] as Bundle?
            } else {
                null
            }
            return LoginFragmentArgs(
                toolbarType,
                fromAction,
                fromDeepLink,
                launchForGroupOrder,
                navigateHomeOnLogin,
                resultBundle,
            )
        }
    }
}

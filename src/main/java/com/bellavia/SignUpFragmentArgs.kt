/*
 * Holds the five navigation arguments of a sign-up screen and rebuilds them from a Bundle.
 * fromBundle reads each key on its own: an absent key takes a default (TRANSPARENT_CLOSE toolbar,
 * false for both flags, empty fromAction, null resultBundle), while a present key is read and
 * cast. equals, hashCode and toString all cover the same five properties in declaration order.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import kotlin.jvm.JvmStatic

class SignUpFragmentArgs(
    val toolbarType: ToolbarType,
    val launchForGroupOrder: Boolean,
    val navigateHomeOnLogin: Boolean,
    val fromAction: String,
    val resultBundle: Bundle?,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignUpFragmentArgs) return false
        if (toolbarType != other.toolbarType) return false
        if (launchForGroupOrder != other.launchForGroupOrder) return false
        if (navigateHomeOnLogin != other.navigateHomeOnLogin) return false
        if (fromAction != other.fromAction) return false
        if (resultBundle != other.resultBundle) return false
        return true
    }

    /**
     * Folds the properties in the same order that equals compares them, multiplying by 31 at each
     * step, so args that are equal always hash alike; a null resultBundle adds 0.
     */
    override fun hashCode(): Int {
        var result = toolbarType.hashCode()
        result = 31 * result + launchForGroupOrder.hashCode()
        result = 31 * result + navigateHomeOnLogin.hashCode()
        result = 31 * result + fromAction.hashCode()
        result = 31 * result + (resultBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SignUpFragmentArgs(toolbarType=$toolbarType, launchForGroupOrder=$launchForGroupOrder, navigateHomeOnLogin=$navigateHomeOnLogin, fromAction=$fromAction, resultBundle=$resultBundle)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            // The class loader is set before any read so the bundle can restore the app's own
            // ToolbarType and any nested Bundle values.
            bundle.setClassLoader(SignUpFragmentArgs::class.java.classLoader)
            
            // An absent key and a null value are handled differently: absent gives
            // TRANSPARENT_CLOSE, but a key stored with null throws IllegalArgumentException.
            val toolbarType: ToolbarType
            if (!bundle.containsKey("toolbarType")) {
                toolbarType = ToolbarType.TRANSPARENT_CLOSE
            } else {
                // This type check runs only when the key exists, before the untyped read below.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // bundle.get returns an untyped value, so a key holding some other type fails this
                // cast with ClassCastException.
                toolbarType = bundle.get("toolbarType") as ToolbarType?
                    ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            }
            
            val launchForGroupOrder = if (bundle.containsKey("launchForGroupOrder")) bundle.getBoolean("launchForGroupOrder") else false
            val navigateHomeOnLogin = if (bundle.containsKey("navigateHomeOnLogin")) bundle.getBoolean("navigateHomeOnLogin") else false
            val fromAction: String
            // Same rule as toolbarType: a missing fromAction becomes an empty string, but a
            // present null value throws.
            if (bundle.containsKey("fromAction")) {
                fromAction = bundle.getString("fromAction")
                    ?: throw IllegalArgumentException("Argument \"fromAction\" is marked as non-null but was passed a null value.")
            } else {
                fromAction = ""
            }
            val resultBundle: Bundle?
            if (bundle.containsKey("resultBundle")) {
                if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Bundle::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike the two arguments above, a resultBundle key stored with null is accepted
                // and stays null.
                resultBundle = bundle.get("resultBundle") as Bundle?
            } else {
                resultBundle = null
            }
            
            return SignUpFragmentArgs(
                toolbarType,
                launchForGroupOrder,
                navigateHomeOnLogin,
                fromAction,
                resultBundle
            )
        }
    }
}

/*
 * Holds the three navigation arguments of the add-payment screen and rebuilds them from a Bundle
 * through fromBundle. The two booleans are required and throw IllegalArgumentException when
 * absent, while toolbarType falls back to ToolbarType.CLOSE when its key is missing.
 */
package com.bellavia

import com.bellavia.ViewUtils2
import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class AddPaymentFragmentArgs(
    @JvmField
    val isFromBorderShopperAlert: Boolean,
    @JvmField
    val isOneTimePayment: Boolean,
    @JvmField
    val toolbarType: ToolbarType
) : NavArgs {

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): AddPaymentFragmentArgs {
            // Verificar isFromBorderShopperAlert
            val isFromBorderShopperAlert: Boolean = if (ViewUtils2.containsArgument(bundle, "bundle", AddPaymentFragmentArgs::class.java, "isFromBorderShopperAlert")) {
                // Read only after the presence check, because getBoolean returns false for a
                // missing key and would hide an absent argument.
                bundle.getBoolean("isFromBorderShopperAlert")
            } else {
                throw IllegalArgumentException("Required argument \"isFromBorderShopperAlert\" is missing and does not have an android:defaultValue")
            }
            
            // Verificar isOneTimePayment
            val isOneTimePayment: Boolean = if (bundle.containsKey("isOneTimePayment")) {
                bundle.getBoolean("isOneTimePayment")
            } else {
                throw IllegalArgumentException("Required argument \"isOneTimePayment\" is missing and does not have an android:defaultValue")
            }
            
            // Verificar toolbarType com valor padrão
            val toolbarType: ToolbarType = if (bundle.containsKey("toolbarType")) {
                // This test looks only at the ToolbarType class, not at the bundle, so every call
                // takes the same branch.
                val parcelableOrSerializable = Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                
                if (parcelableOrSerializable) {
                    // A key that is present but holds null is rejected rather than given the
                    // default. A value of another type fails the cast with ClassCastException.
                    bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException("${ToolbarType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The default applies only when the key is absent. An empty Bundle never reaches
                // this line, because the isOneTimePayment check throws first at the latest.
                com.bellavia.ordering.enums.ToolbarType.CLOSE
            }
            
            return AddPaymentFragmentArgs(isFromBorderShopperAlert, isOneTimePayment, toolbarType)
        }
    }
}

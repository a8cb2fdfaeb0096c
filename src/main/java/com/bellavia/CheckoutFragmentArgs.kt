/*
 * Rebuilds the checkout screen's navigation arguments from a Bundle. Each key is read if it is
 * present and its type is checked for Parcelable or Serializable; otherwise the key gets a
 * default. A missing toolbarType falls back to TRANSPARENT and a missing analyticsRewardInfo falls
 * back to null, while a toolbarType stored as null throws IllegalArgumentException.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CheckoutFragmentArgs(
    val toolbarType: com.bellavia.ordering.enums.ToolbarType,
    val analyticsRewardInfo: com.bellavia.domain.analytics.model.AnalyticsRewardInfo?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
            val __args: Bundle = bundle
            // The class loader is set before any get so that custom Parcelable values in the
            // bundle can be unmarshalled.
            __args.setClassLoader(CheckoutFragmentArgs::class.java.classLoader)
            val __toolbarType: com.bellavia.ordering.enums.ToolbarType
            if (__args.containsKey("toolbarType")) {
                // Both checks test the declared class rather than the stored value, so a type
                // implementing neither interface throws UnsupportedOperationException whenever the
                // key exists.
                if (Parcelable::class.java.isAssignableFrom(com.bellavia.ordering.enums.ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(com.bellavia.ordering.enums.ToolbarType::class.java)) {
                    __toolbarType = bundle.get("toolbarType") as com.bellavia.ordering.enums.ToolbarType? ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(com.bellavia.ordering.enums.ToolbarType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __toolbarType = com.bellavia.ordering.enums.ToolbarType.TRANSPARENT
            }
            val __analyticsRewardInfo: com.bellavia.domain.analytics.model.AnalyticsRewardInfo?
            if (__args.containsKey("analyticsRewardInfo")) {
                if (Parcelable::class.java.isAssignableFrom(com.bellavia.domain.analytics.model.AnalyticsRewardInfo::class.java) || Serializable::class.java.isAssignableFrom(com.bellavia.domain.analytics.model.AnalyticsRewardInfo::class.java)) {
                    // Unlike toolbarType, a stored null is accepted here because this field is
                    // nullable.
                    __analyticsRewardInfo =
                        bundle.get("analyticsRewardInfo") as com.bellavia.domain.analytics.model.AnalyticsRewardInfo?
                } else {
                    throw UnsupportedOperationException(com.bellavia.domain.analytics.model.AnalyticsRewardInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __analyticsRewardInfo = null
            }
            return CheckoutFragmentArgs(__toolbarType, __analyticsRewardInfo)
        }
    }
}

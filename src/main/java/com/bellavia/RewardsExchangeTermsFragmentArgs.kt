/*
 * Builds navigation arguments for the rewards exchange terms screen from a Bundle.
 * termsOriginType, offerTerms and offerTitle are required, and a missing key throws
 * IllegalArgumentException. The keys are checked in that order, so the first missing one is named
 * in the error. toolbarType is optional and defaults to TRANSPARENT_UP. The two enum values must
 * be Parcelable or Serializable to be read; otherwise UnsupportedOperationException is thrown.
 */
package com.bellavia

import com.bellavia.ViewUtils2
import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class RewardsExchangeTermsFragmentArgs(
    val termsOriginType: TermsOriginType,
    val offerTerms: String?,
    val offerTitle: String?,
    val toolbarType: ToolbarType,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsExchangeTermsFragmentArgs {
            val termsOriginType: TermsOriginType
            // The presence check goes through ViewUtils2.hasKeyInBundle, while the other keys use
            // bundle.containsKey.
            if (!ViewUtils2.hasKeyInBundle(
                    bundle,
                    "bundle",
                    RewardsExchangeTermsFragmentArgs::class.java,
                    "termsOriginType"
                )
            ) {
                throw IllegalArgumentException("Required argument \"termsOriginType\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(TermsOriginType::class.java) || Serializable::class.java.isAssignableFrom(
                    TermsOriginType::class.java
                )
            ) {
                // bundle.get is untyped, so the value is cast to a nullable type; a key that is
                // present but holds null is rejected, because the field is non-null.
                termsOriginType = bundle.get("termsOriginType") as TermsOriginType?
                    ?: throw IllegalArgumentException("Argument \"termsOriginType\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(
                    TermsOriginType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val offerTerms: String?
            if (bundle.containsKey("offerTerms")) {
                // The key must exist, but its value may be null, since offerTerms is a nullable
                // String.
                offerTerms = bundle.getString("offerTerms")
                val offerTitle: String?
                if (bundle.containsKey("offerTitle")) {
                    // Same rule as offerTerms: the key is required, but a null value is accepted.
                    offerTitle = bundle.getString("offerTitle")
                    val toolbarType: ToolbarType
                    if (bundle.containsKey("toolbarType")) {
                        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(
                                ToolbarType::class.java
                            )
                        ) {
                            // Like termsOriginType, a present key holding null throws; only a
                            // missing key falls back to the default.
                            toolbarType = bundle.get("toolbarType") as ToolbarType?
                                ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                        } else {
                            throw UnsupportedOperationException(
                                ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                    } else {
                        // For example, a bundle with termsOriginType, offerTerms null, offerTitle
                        // "X" and no toolbarType yields args with TRANSPARENT_UP.
                        toolbarType = ToolbarType.TRANSPARENT_UP
                    }
                    return RewardsExchangeTermsFragmentArgs(
                        termsOriginType,
                        offerTerms,
                        offerTitle,
                        toolbarType
                    )
                }
                throw IllegalArgumentException("Required argument \"offerTitle\" is missing and does not have an android:defaultValue")
            }
            throw IllegalArgumentException("Required argument \"offerTerms\" is missing and does not have an android:defaultValue")
        }
    }
}

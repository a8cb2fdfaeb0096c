/*
 * Holds the three navigation arguments of the feedback confirmation screen and rebuilds them from
 * a Bundle. Each key is read independently and falls back to its own default when missing. equals,
 * hashCode and copy come from the data class; only toString is written by hand.
 */
package com.bellavia

import androidx.navigation.NavArgs
import com.bellavia.ViewUtils2

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.FeedbackRatingType
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class FeedbackConfirmationFragmentArgs(
    val toolbarType: ToolbarType,
    val feedbackRating: FeedbackRatingType,
    val contactRequired: Boolean
) : NavArgs {

    override fun toString(): String {
        return "FeedbackConfirmationFragmentArgs" +
                "(toolbarType=$toolbarType" +
                ", feedbackRating=$feedbackRating" +
                ", contactRequired=$contactRequired)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackConfirmationFragmentArgs {
            // Presence of toolbarType is checked through ViewUtils2; when it is absent the value
            // defaults to CLOSE.
            val resolvedToolbarType: ToolbarType = if (
                ViewUtils2.hasKeyInBundle(
                    bundle, "bundle",
                    FeedbackConfirmationFragmentArgs::class.java, "toolbarType"
                )
            ) {
                // Every enum implements Serializable through Enum, so for an enum type this check
                // passes and the UnsupportedOperationException branch is not reached.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ToolbarType::class.java)
                ) {
                    // A key that is present but holds null throws instead of falling back; only an
                    // absent key yields CLOSE.
                    @Suppress("DEPRECATION")
                    bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException(
                            "Argument \"toolbarType\" is marked as non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(
                        "${ToolbarType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                ToolbarType.CLOSE
            }

            // Unlike toolbarType, presence here is tested with containsKey directly.
            val resolvedFeedbackRating: FeedbackRatingType =
                if (bundle.containsKey("feedbackRating")) {
                    if (Parcelable::class.java.isAssignableFrom(FeedbackRatingType::class.java) ||
                        Serializable::class.java.isAssignableFrom(FeedbackRatingType::class.java)
                    ) {
                        // As with toolbarType, an explicit null throws IllegalArgumentException,
                        // while a missing key gives DEFAULT.
                        @Suppress("DEPRECATION")
                        bundle.get("feedbackRating") as FeedbackRatingType?
                            ?: throw IllegalArgumentException(
                                "Argument \"feedbackRating\" is marked as non-null but was passed a null value."
                            )
                    } else {
                        throw UnsupportedOperationException(
                            "${FeedbackRatingType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    FeedbackRatingType.DEFAULT
                }

            val resolvedContactRequired =
                if (bundle.containsKey("contactRequired")) {
                    // getBoolean is reached only when the key exists. A key holding a non-boolean
                    // value also makes getBoolean return false.
                    bundle.getBoolean("contactRequired")
                } else {
                    false
                }

            return FeedbackConfirmationFragmentArgs(
                resolvedToolbarType,
                resolvedFeedbackRating,
                resolvedContactRequired
            )
        }
    }
}

/*
 * Describes one navigation action to the reward terms destination. actionId is fixed, and
 * arguments packs the four constructor values into a new Bundle on each read, keyed by their
 * property names. The two enum-typed values go in as Parcelable or Serializable, whichever their
 * type implements.
 */
package com.bellavia

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

data class ActionToRewardTerms2(
    val termsOriginType: TermsOriginType,
    val offerTerms: String?,
    val offerTitle: String?,
    val toolbarType: ToolbarType
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_reward_terms

    /**
     * Null offerTerms or offerTitle are stored as null strings, so both keys are present either
     * way.
     */
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(TermsOriginType::class.java)) {
            putParcelable("termsOriginType", termsOriginType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TermsOriginType::class.java)) {
            putSerializable("termsOriginType", termsOriginType as Serializable)
        } else {
            throw UnsupportedOperationException(TermsOriginType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        putString("offerTerms", offerTerms)
        putString("offerTitle", offerTitle)
        // Unlike termsOriginType, a ToolbarType that is neither Parcelable nor Serializable is
        // left out of the Bundle without an error.
        if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            putParcelable("toolbarType", toolbarType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
            putSerializable("toolbarType", toolbarType as Serializable)
        }
    }

    override fun toString(): String =
        "ActionToRewardTerms(termsOriginType=$termsOriginType, offerTerms=$offerTerms, offerTitle=$offerTitle, toolbarType=$toolbarType)"
}

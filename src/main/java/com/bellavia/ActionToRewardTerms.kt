/*
 * Describes navigation to the reward terms destination. actionId is always the same destination
 * id. arguments builds a new Bundle each time it is read, putting the four constructor values
 * under keys that match their property names.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Navigate to rewards terms
 */
data class ActionToRewardTerms(
        val termsOriginType: TermsOriginType,
        val offerTerms: String?,
        val offerTitle: String?,
        val toolbarType: ToolbarType) : NavDirections {

    override val actionId: Int
        get() = R.id.action_to_reward_terms


    override val arguments: Bundle
        get() {
            val result = Bundle()

            // A Kotlin enum counts as Serializable, so an enum TermsOriginType takes the second
            // branch. A type that is neither Parcelable nor Serializable makes every read of
            // arguments throw.
            if (Parcelable::class.java.isAssignableFrom(TermsOriginType::class.java)) {
                result.putParcelable("termsOriginType", termsOriginType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TermsOriginType::class.java)) {
                result.putSerializable("termsOriginType", termsOriginType as Serializable)
            } else {
                throw UnsupportedOperationException(TermsOriginType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // A null offerTerms or offerTitle is still stored under its key, as a null string.
            result.putString("offerTerms", offerTerms)

            result.putString("offerTitle", offerTitle)

            // There is no else branch here: if ToolbarType were neither Parcelable nor
            // Serializable, the toolbarType key would be left out and nothing would throw.
            if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putParcelable("toolbarType", toolbarType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                result.putSerializable("toolbarType", toolbarType as Serializable)
            }

            return result
        }

}

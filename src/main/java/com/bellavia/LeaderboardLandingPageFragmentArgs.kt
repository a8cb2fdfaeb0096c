/*
 * Navigation arguments for the leaderboard landing page: a required campaign id and a toolbar
 * type. fromBundle validates both values and reads them from a Bundle, using NONE for the toolbar
 * when its key is absent. equals, hashCode and toString compare and print both fields the way a
 * data class would.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

class LeaderboardLandingPageFragmentArgs(
    val campaignId: Long,
    val toolbarType: ToolbarType
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeaderboardLandingPageFragmentArgs {
            // A missing campaignId is an error because the Long argument has no default.
            if (!ViewUtils2.hasKeyInBundle(bundle, "bundle", LeaderboardLandingPageFragmentArgs::class.java, "campaignId")) {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            }
            
            val id = bundle.getLong("campaignId")
            val type = if (bundle.containsKey("toolbarType")) {
                // Runtime check that ToolbarType can be stored in a Bundle; enums pass it because
                // every enum is Serializable.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) && !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    throw UnsupportedOperationException(com.bellavia.ordering.enums.ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                
                // A present key that holds null is rejected rather than falling back to NONE.
                bundle.get("toolbarType") as ToolbarType? 
                    ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            } else {
                ToolbarType.NONE
            }
            
            return LeaderboardLandingPageFragmentArgs(id, type)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardLandingPageFragmentArgs) return false

        return campaignId == other.campaignId && toolbarType == other.toolbarType
    }
    
    override fun hashCode(): Int {
        var result = campaignId.hashCode()
        // Mixes both fields with the usual multiplier of 31, so equal args hash alike.
        result = 31 * result + toolbarType.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "LeaderboardLandingPageFragmentArgs(campaignId=$campaignId, toolbarType=$toolbarType)"
    }
}

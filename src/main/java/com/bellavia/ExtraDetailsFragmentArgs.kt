/*
 * Moves ExtraDetailsFragment's single argument into and out of a Bundle as a Parcelable under the
 * key "extra".
 */
package com.bellavia

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

/** ExtraDetailsFragment's navigation arguments: the extra whose details are shown (required). */
data class ExtraDetailsFragmentArgs(val extra: RewardsExtra) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("extra", extra) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExtraDetailsFragmentArgs {
            // Gives the bundle this class's loader so RewardsExtra can be resolved when the parcel
            // is read.
            bundle.classLoader = ExtraDetailsFragmentArgs::class.java.classLoader
            // A missing key fails here through require's IllegalArgumentException; a key that is
            // present but holds null fails on the throw just below.
            require(bundle.containsKey("extra")) { "Required argument \"extra\" is missing and does not have an android:defaultValue" }
            val extra = BundleCompat.getParcelable(bundle, "extra", RewardsExtra::class.java)
                ?: throw IllegalArgumentException("Argument \"extra\" is marked as non-null but was passed a null value.")
            return ExtraDetailsFragmentArgs(extra)
        }
    }
}

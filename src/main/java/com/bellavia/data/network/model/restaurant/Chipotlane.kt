/*
 * Carries one flag, chipotlanePickupEnabled, which defaults to false. Its generated Moshi adapter
 * parses it, and it is parceled as a single int, 1 for true and 0 for false, to be read back
 * through CREATOR.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator

@JsonClassMarker(generateAdapter = true)
data class Chipotlane(
    @Json(name = "chipotlanePickupEnabled")
    val chipotlanePickupEnabled: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (chipotlanePickupEnabled) {
            1
        } else {
            0
        })
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Chipotlane> = ModelParcelCreator(12) as Parcelable.Creator<Chipotlane>
    }
}

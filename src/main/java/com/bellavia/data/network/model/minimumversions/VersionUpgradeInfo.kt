/*
 * Carries a nullable minimum version string and a nullable button link, read from JSON and passed
 * between Android components as a Parcelable.
 */
package com.bellavia.data.network.model.minimumversions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableCreator

@JsonClassMarker(generateAdapter = true)
@Keep
data class VersionUpgradeInfo(
    @Json(name = "minVersion")
    val minVersion: String?,
    @Json(name = "buttonLink")
    val buttonLink: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the two strings in declaration order, so CREATOR has to read them back in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(minVersion)
        dest.writeString(buttonLink)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VersionUpgradeInfo> = ParcelableCreator(12) as Parcelable.Creator<VersionUpgradeInfo>
    }
}

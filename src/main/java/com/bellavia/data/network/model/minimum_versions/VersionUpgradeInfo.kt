/*
 * Holds the minimum version and button link parsed from JSON and lets the pair travel between
 * Android components as a Parcelable.
 */
package com.bellavia.data.network.model.minimum_versions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VersionUpgradeInfo(
    @Json(name = "minVersion")
    val minVersion: String?,
    @Json(name = "buttonLink")
    val buttonLink: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel: minVersion first, then
     * buttonLink.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(minVersion)
        out.writeString(buttonLink)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<VersionUpgradeInfo> = object : Parcelable.Creator<VersionUpgradeInfo> {
            // Kotlin evaluates arguments left to right, so the first readString fills minVersion
            // and the second fills buttonLink.
            override fun createFromParcel(parcel: Parcel) = VersionUpgradeInfo(parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<VersionUpgradeInfo>(size)
        }
    }
}

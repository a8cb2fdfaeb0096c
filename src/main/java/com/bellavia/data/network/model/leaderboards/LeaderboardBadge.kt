/*
 * A badge record that is read from JSON and can also be passed through an Android Parcel.
 * writeToParcel flattens the six fields in declaration order, and the shared CREATOR must read
 * them back in that same order.
 */
package com.bellavia.data.network.model.leaderboards

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bellavia.ParcelableFactory
import java.util.Date

@JsonClass(generateAdapter = true)
data class LeaderboardBadge(
        @Json(name = "title") val title: String,
        @Json(name = "badgeYear") val badgeYear: Int,
        @Json(name = "badgeSlot") val badgeSlot: String,
        @Json(name = "imageUrl") val imageUrl: String,
        @Json(name = "achievementDate") val achievementDate: Date,
        @Json(name = "description") val description: String
) : Parcelable {
  override fun describeContents(): Int {
      return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(title)
      dest.writeInt(badgeYear)
      dest.writeString(badgeSlot)
      dest.writeString(imageUrl)
      // The Date is written as a Serializable, so reading it back needs readSerializable and a
      // cast.
      dest.writeSerializable(achievementDate)
      dest.writeString(description)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<LeaderboardBadge> = ParcelableFactory(3) as Parcelable.Creator<LeaderboardBadge>
  }
}

/*
 * Describes one reward store offer as parsed from JSON, where only title and id are required, and
 * lets it travel in a Parcel. writeToParcel flattens the fields in a fixed order, and the CREATOR
 * side must read them back in that same order. withFavorite yields a changed copy.
 */
package com.bellavia.data.network.model.rewardsexchange

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory

@JsonClassMarker(generateAdapter = true)
public data class RewardsExchangeOffers(
    @Json(name = "mediaUri") public val mediaUri: String? = null,
    @Json(name = "endDate") public val endDate: String? = null,
    @Json(name = "mediaListUri") public val mediaListUri: String? = null,
    @Json(name = "description") public val description: String? = null,
    @Json(name = "title") public val title: String,
    @Json(name = "mediaDetailWebUri") public val mediaDetailWebUri: String? = null,
    @Json(name = "points") public val points: Int? = null,
    @Json(name = "offerType") public val offerType: String? = null,
    @Json(name = "terms") public val terms: String? = null,
    @Json(name = "id") public val id: String,
    @Json(name = "tag") public val tag: String? = null,
    @Json(name = "startDate") public val startDate: String? = null,
    @Json(name = "isFavorite") public val isFavorite: Boolean = false,
    @Json(name = "foundationName") public val foundationName: String? = null,
    @Json(name = "donationAmount") public val donationAmount: String? = null,
    @Json(name = "sortOrder") public val sortOrder: Int? = null
) : Parcelable {
  /**
   * Adding, removing or reordering a write changes the parcel layout and must be mirrored where
   * the parcel is read.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(mediaUri)
    dest.writeString(endDate)
    dest.writeString(mediaListUri)
    dest.writeString(description)
    dest.writeString(title)
    dest.writeString(mediaDetailWebUri)
    // Nullable Ints get a presence flag first: null writes just 0, while points = 50 writes 1 then
    // 50; sortOrder below follows the same scheme.
    if (points == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(points)
    }

    dest.writeString(offerType)
    dest.writeString(terms)
    dest.writeString(id)
    dest.writeString(tag)
    dest.writeString(startDate)
    // The Boolean goes out as an Int, 1 for true and 0 for false.
    dest.writeInt(if (isFavorite) 1 else 0)
    dest.writeString(foundationName)
    dest.writeString(donationAmount)
    if (sortOrder == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(sortOrder)
    }

  }

  public override fun describeContents(): Int = 0

  public companion object {
    @JvmField
    public final val CREATOR: Parcelable.Creator<RewardsExchangeOffers> = ParcelableFactory(25) as Parcelable.Creator<RewardsExchangeOffers>

    /**
     * copy leaves the given offer untouched and returns a new instance that differs only in
     * isFavorite.
     */
    @JvmStatic
    public fun withFavorite(offer: RewardsExchangeOffers, status: Boolean): RewardsExchangeOffers =
        offer.copy(isFavorite = status)
  }
}

package com.bellavia.data.network.model.rewardsexchange

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory

@JsonClassMarker(generateAdapter = true)
public data class RewardsExchangeOffers(
    @ConfigField(name = "mediaUri") public val mediaUri: String? = null,
    @ConfigField(name = "endDate") public val endDate: String? = null,
    @ConfigField(name = "mediaListUri") public val mediaListUri: String? = null,
    @ConfigField(name = "description") public val description: String? = null,
    @ConfigField(name = "title") public val title: String,
    @ConfigField(name = "mediaDetailWebUri") public val mediaDetailWebUri: String? = null,
    @ConfigField(name = "points") public val points: Int? = null,
    @ConfigField(name = "offerType") public val offerType: String? = null,
    @ConfigField(name = "terms") public val terms: String? = null,
    @ConfigField(name = "id") public val id: String,
    @ConfigField(name = "tag") public val tag: String? = null,
    @ConfigField(name = "startDate") public val startDate: String? = null,
    @ConfigField(name = "isFavorite") public val isFavorite: Boolean = false,
    @ConfigField(name = "foundationName") public val foundationName: String? = null,
    @ConfigField(name = "donationAmount") public val donationAmount: String? = null,
    @ConfigField(name = "sortOrder") public val sortOrder: Int? = null
) : Parcelable {
  /**
   * The field order here is the wire format. Whatever reads this parcel must read the fields in
   * exactly this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(mediaUri)
    dest.writeString(endDate)
    dest.writeString(mediaListUri)
    dest.writeString(description)
    dest.writeString(title)
    dest.writeString(mediaDetailWebUri)
    // Nullable Ints get a presence flag, 0 for null and 1 followed by the value, because writeInt
    // cannot carry null.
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
    // Boolean is stored as an int: 1 for true, 0 for false.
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
     * Returns a copy with only isFavorite changed. The original offer is left untouched.
     */
    @JvmStatic
    public fun withFavorite(offer: RewardsExchangeOffers, status: Boolean): RewardsExchangeOffers =
        offer.copy(isFavorite = status)
  }
}

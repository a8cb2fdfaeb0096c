/*
 * Carries one group of rewards campaigns, decoded from JSON by its Moshi adapter, and flattens it
 * into an Android Parcel in declaration order. The nullable opt-in flag gets a presence marker,
 * and the campaign list is written as a count followed by each element's own parcel output. Any
 * reader must consume the values in exactly this order.
 */
package com.bellavia.data.network.model.rewardsexchange

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator

@JsonClassMarker(generateAdapter = true)
data class GroupCampaign(
    @Json(name = "groupName") val groupName: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "mediaUri") val mediaUri: String?,
    @Json(name = "mediaUriInactive") val mediaUriInactive: String?,
    @Json(name = "isOptedIn") val isOptedIn: Boolean?,
    @Json(name = "campaigns") val campaigns: List<RewardsExtra>
) : Parcelable

{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(mediaUri)
        parcel.writeString(mediaUriInactive)
        // A null flag is written as a single 0, otherwise a 1 followed by the value
        val optedIn = isOptedIn
        if (optedIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (optedIn) 1 else 0)
        }
        // The size goes first so a reader knows how many RewardsExtra entries follow; an empty
        // list writes just 0.
        parcel.writeInt(campaigns.size)
        for (i in campaigns) {
            i.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupCampaign> = ModelParcelCreator(28) as Parcelable.Creator<GroupCampaign>
    }

}

/*
 * Holds one rewards campaign as read from the network. Moshi maps each JSON key to a property,
 * with ctaMobile and extraPoints landing in ctaDestination and points. The class is also
 * Parcelable: writeToParcel writes the fields by hand, and CREATOR is the matching reader, so both
 * sides must agree on field order.
 */
package com.bellavia.data.network.model.rewardsexchange

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory

@JsonClassMarker(generateAdapter = true)
data class RewardsExtra(
    @Json(name = "id")
    val id: Long,
    @Json(name = "title")
    val title: String,
    @Json(name = "endDate")
    val endDate: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "terms")
    val terms: String?,
    @Json(name = "mediaUri")
    val mediaUri: String?,
    @Json(name = "mediaUriInactive")
    val mediaUriInactive: String?,
    @Json(name = "medallionText")
    val medallionText: String?,
    @Json(name = "ctaType")
    val ctaType: String?,
    @Json(name = "ctaMobile")
    val ctaDestination: String?,
    @Json(name = "extraPoints")
    val points: Int = 0,
    @Json(name = "isMultiStepCampaign")
    val isMultiStepCampaign: Boolean = false,
    @Json(name = "multiStepDescription")
    val multiStepDescription: String = "",
    @Json(name = "totalNumberOfSteps")
    val totalNumberOfSteps: Int = 0,
    @Json(name = "currentStep")
    val currentStep: Int = 0,
    @Json(name = "campaignType")
    val campaignType: String,
    @Json(name = "isOptedIn")
    val isOptedIn: Boolean? = false,
) : Parcelable {

    companion object {

        // Creator shared by several parcelable models, picked by index
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsExtra> = ParcelableFactory(26) as Parcelable.Creator<RewardsExtra>

        /**
         * Returns a copy with only isOptedIn replaced; the receiver is left unchanged because copy
         * on a data class builds a new object.
         */
        @JvmStatic
        fun RewardsExtra.withOptedIn(isOptedIn: Boolean?) =
            copy(isOptedIn = isOptedIn)
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here defines the Parcel layout, so the reading side must consume exactly this
     * sequence; adding or moving a field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val nullValue = 0
        val notNullValue = 1

        writeLong(id)
        writeString(title)
        writeString(endDate)
        writeString(description)
        writeString(terms)
        writeString(mediaUri)
        writeString(mediaUriInactive)
        writeString(medallionText)
        writeString(ctaType)
        writeString(ctaDestination)
        writeInt(points)
        // Parcel has no plain boolean write here, so the flag goes out as an int, 1 for true and 0
        // for false.
        writeInt(if (isMultiStepCampaign) 1 else 0)
        writeString(multiStepDescription)
        writeInt(totalNumberOfSteps)
        writeInt(currentStep)
        writeString(campaignType)
        // The nullable Boolean takes one or two ints: null writes 0, false writes 1 then 0, and
        // true writes 1 then 1, so the first int tells whether a second one follows.
        when (isOptedIn) {
            null -> {
                writeInt(nullValue)
            }

            false -> {
                writeInt(notNullValue)
                writeInt(nullValue)
            }

            true -> {
                writeInt(notNullValue)
                writeInt(notNullValue)
            }
        }
    }
}

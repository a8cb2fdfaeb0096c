package com.bellavia.data.network.model.rewardsexchange

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory

@JsonClassMarker(generateAdapter = true)
data class RewardsExtra(
    @ConfigField(name = "id")
    val id: Long,
    @ConfigField(name = "title")
    val title: String,
    @ConfigField(name = "endDate")
    val endDate: String?,
    @ConfigField(name = "description")
    val description: String?,
    @ConfigField(name = "terms")
    val terms: String?,
    @ConfigField(name = "mediaUri")
    val mediaUri: String?,
    @ConfigField(name = "mediaUriInactive")
    val mediaUriInactive: String?,
    @ConfigField(name = "medallionText")
    val medallionText: String?,
    @ConfigField(name = "ctaType")
    val ctaType: String?,
    @ConfigField(name = "ctaMobile")
    val ctaDestination: String?,
    @ConfigField(name = "extraPoints")
    val points: Int = 0,
    @ConfigField(name = "isMultiStepCampaign")
    val isMultiStepCampaign: Boolean = false,
    @ConfigField(name = "multiStepDescription")
    val multiStepDescription: String = "",
    @ConfigField(name = "totalNumberOfSteps")
    val totalNumberOfSteps: Int = 0,
    @ConfigField(name = "currentStep")
    val currentStep: Int = 0,
    @ConfigField(name = "campaignType")
    val campaignType: String,
    @ConfigField(name = "isOptedIn")
    val isOptedIn: Boolean? = false,
) : Parcelable {

    companion object {

        // Creator shared by several parcelable models, picked by index
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsExtra> = ParcelableFactory(26) as Parcelable.Creator<RewardsExtra>

        /**
         * Returns a copy and leaves the receiver unchanged; passing null stores null rather than
         * the default false.
         */
        @JvmStatic
        fun RewardsExtra.withOptedIn(isOptedIn: Boolean?) =
            copy(isOptedIn = isOptedIn)
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format, so the creator must read the same fields in the same
     * order; adding, removing or reordering a field shifts every read after it.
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
        // A Boolean goes out as an int: 1 for true, 0 for false.
        writeInt(if (isMultiStepCampaign) 1 else 0)
        writeString(multiStepDescription)
        writeInt(totalNumberOfSteps)
        writeInt(currentStep)
        writeString(campaignType)
        // Nullable Boolean takes one or two ints: null writes 0; false writes 1 then 0; true
        // writes 1 then 1. The reader must check the first int before reading a second.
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

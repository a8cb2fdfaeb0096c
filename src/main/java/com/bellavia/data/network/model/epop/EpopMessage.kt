/*
 * Pairs a title and a message string, which Moshi maps from the JSON keys Title and Message and
 * which Android can pass inside a Parcel.
 */
package com.bellavia.data.network.model.epop

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bellavia.ModelParcelCreator

@JsonClass(generateAdapter = true)
data class EpopMessage(
    @Json(name = "Title") val title: String,
    @Json(name = "Message") val message: String
) : Parcelable {

    /**
     * Writes title first, then message, so anything rebuilding it from the parcel gets them in
     * that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; 25 selects the EpopMessage variant
        @JvmField
        val CREATOR: Parcelable.Creator<EpopMessage> = ModelParcelCreator(25) as Parcelable.Creator<EpopMessage>
    }
}

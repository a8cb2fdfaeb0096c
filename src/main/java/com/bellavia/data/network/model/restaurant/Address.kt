/*
 * Holds one address record that is read from JSON through its generated Moshi adapter and passed
 * between Android components as a Parcelable. Only addressType is required, and every other field
 * defaults to null, so a payload may leave any of them out. writeToParcel flattens the fields in
 * constructor order, with an int marker in front of each Double. The CREATOR in the companion
 * rebuilds the object, so any change to the fields or to the write order must be matched wherever
 * the parcel is read back.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator
import com.bellavia.ReflectionAndParcelHelpers

@JsonClassMarker(generateAdapter = true)
data class Address(

    @Json(name = "accuracyDetermination") val accuracyDetermination: String? = null,
    @Json(name = "addressLine1") val addressLine1: String? = null,
    @Json(name = "addressLine2") val addressLine2: String? = null,
    @Json(name = "addressType") val addressType: String,
    @Json(name = "administrativeArea") val administrativeArea: String? = null,
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "locality") val locality: String? = null,
    @Json(name = "longitude") val longitude: Double? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Json(name = "subAdministrativeArea") val subAdministrativeArea: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accuracyDetermination)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(addressType)
        dest.writeString(administrativeArea)
        dest.writeString(countryCode)
        // A nullable Double goes out behind an int marker: 0 alone for null, or the flag 1
        // together with the value through ReflectionAndParcelHelpers.writeIntAndDouble. For
        // example, latitude 41.9 passes the flag 1 and 41.9, while a null latitude writes only 0.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeIntAndDouble(dest, 1, latitude)
        }
        dest.writeString(locality)
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeIntAndDouble(dest, 1, longitude)
        }
        dest.writeString(postalCode)
        dest.writeString(subAdministrativeArea)
    }

    /**
     * Android looks up CREATOR as a static field to rebuild an Address from a parcel. Here it is a
     * ModelParcelCreator cast to the Address type.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = ModelParcelCreator(4) as Parcelable.Creator<Address>
    }
}

/*
 * Carries one preselected meal item (item id, primary-variation flag, quantity and optional
 * customization text) through an Android Parcel, so it can travel in a Bundle or Intent.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.bellavia.ordering.ui.fragment.mealbuilder.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PreSelectedContent(
    val itemId: String,
    val isPrimaryVariation: Boolean = false,
    val quantity: Int = 1,
    val customization: String? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(itemId)
        writeInt(if (isPrimaryVariation) 1 else 0)
        writeInt(quantity)
        writeString(customization)
    }

    companion object {
        private fun Int.toBoolean() = this == 1

        @JvmField
        val CREATOR: Parcelable.Creator<PreSelectedContent> = object : Parcelable.Creator<PreSelectedContent> {
            // A stored flag other than 1 reads back as false, and a null itemId throws at the !!
            // assertion.
            override fun createFromParcel(parcel: Parcel) = PreSelectedContent(
                parcel.readString()!!,
                parcel.readInt().toBoolean(),
                parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PreSelectedContent>(size)
        }
    }
}

/*
 * Rebuilds a NotificationInfo from a parcel by reading fields in exactly the order writeToParcel
 * wrote them.
 */
package com.radiusnetworks.flybuy.sdk.notify

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

class NotificationInfoCreator: Parcelable.Creator<NotificationInfo> {
    override fun createFromParcel(parcel: Parcel): NotificationInfo = with(parcel) {
        NotificationInfo(
            readString()!!,
            readString()!!,
            if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                // Entries are read key then value, size times; LinkedHashMap keeps the written
                // order, and a repeated key keeps its last value.
                val map = LinkedHashMap<String?, String?>(size)
                for (i in 0 until size) {
                    map[readString()] = readString()
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
        )
    }

    override fun newArray(size: Int): Array<NotificationInfo?> {
        return arrayOfNulls(size)
    }
}

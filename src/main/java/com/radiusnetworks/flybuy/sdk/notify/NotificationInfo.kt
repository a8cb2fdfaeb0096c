/*
 * Carries a notification's title, message and optional string map across Android parcels, writing
 * fields in the order the companion's CREATOR reads them back.
 */
package com.radiusnetworks.flybuy.sdk.notify

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Title, message and optional key/value data of a notification.
 */
@Deprecated("The constructor of NotificationInfo is deprecated", ReplaceWith("callback in `PusherEventNotificationConfig.show()"))
@Keep
data class NotificationInfo(
    val title: String,
    val message: String,
    val data: Map<String, String>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(title)
        writeString(message)
        // A flag int precedes the map so null and empty differ: 0 means null, while 1 is followed
        // by the size and then each key and value in turn, so an empty map writes 1 then 0.
        data.let { d ->
            if (d == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(d.size)
                d.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationInfo> = NotificationInfoCreator()
    }
}

/*
 * Keeps a circular area as center latitude, longitude and an integer radius.
 */
package com.radiusnetworks.flybuy.sdk.notify.model

import androidx.annotation.Keep

@Keep
data class NotifyUntriggeredNotificationData(
    val latitude: Double,
    val longitude: Double,
    val radius: Int
)

/*
 * Lists the Notify failure causes, each with a fixed message that NotifyError uses as its
 * description.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.error

import androidx.annotation.Keep
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

@Keep
enum class NotifyErrorType(val description: String) {

    NOT_ENABLED("Notify Campaigns are not enabled. Check your Flybuy project config."),

    /**
     * The limit is read from the NotifyManager singleton when the enum is first loaded, so the
     * message keeps that value.
     */
    REACHED_THE_MAXIMUM_NUMBER_OF_SITES(
        "Too many sites. No more than ${
            NotifyManager.getInstance().maxSites
        } allowed."
    ),

    NO_LOCATION_PERMISSION("Insufficient permission for geofence."),

    LOCATION_UNAVAILABLE("Location is unavailable."),
}

/*
 * Receives geofence broadcasts for two actions and turns an enter transition into a shown
 * notification. For the campaign action, each triggering geofence's request id is split into
 * campaign, site and notification ids. The notification is looked up in the notify operation's
 * list and shown only when both ids match, and the campaign is reported as shown only when showing
 * returned true. For the geofence action, the notification details arrive as JSON in an intent
 * extra and are shown directly. Both paths log and stop on a missing or failed event and ignore
 * other transitions; any exception is logged, reported to the crash manager and rethrown.
 */
package com.radiusnetworks.flybuy.sdk.notify.geofence

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.gson.Gson
import com.radiusnetworks.flybuy.api.mapbox.MapboxApi
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.logging.logv
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

internal class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // An action other than the two below does nothing.
            when (intent.action) {

                "com.radiusnetworks.flybuy.sdk.notify.ACTION_CAMPAIGN_EVENT" -> {
                    val geofencingEvent = GeofencingEvent.fromIntent(intent)
                    // A null event or one with an error is logged and ends handling; in the null
                    // case the message lookup gets a null error code.
                    if (geofencingEvent == null || geofencingEvent.hasError()) {
                        val errorMessage =
                            MapboxApi.geofenceErrorMessage(
                                context,
                                geofencingEvent?.errorCode
                            )
                        loge(true, errorMessage)
                        return
                    }

                    // Get the transition type.
                    val geofenceTransition = geofencingEvent.geofenceTransition

                    // Test that the reported transition was ENTER.
                    if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        logv(true, "Notify Geofence entered!")

                        // A null triggering list shows nothing; each geofence is handled on its
                        // own, so a bad id skips only that geofence.
                        geofencingEvent.triggeringGeofences?.forEach { geofence ->
                            // Request id format: campaignId:siteId:notificationId
                            val ids = geofence.requestId.split(":")
                            // A missing or non-integer part becomes -1 and extra parts are
                            // ignored; for example "12:7" gives campaign 12, site 7, notification
                            // -1 and is skipped below.
                            val campaignId = ids.firstOrNull()?.toIntOrNull() ?: -1
                            val site = if (ids.size < 2) -1 else ids[1].toIntOrNull() ?: -1
                            val notificationId = if (ids.size < 3) -1 else ids[2].toIntOrNull() ?: -1

                            // Negative ids, whether parsed or defaulted, drop the geofence without
                            // logging.
                            if (notificationId < 0 || campaignId < 0 || site < 0) {
                                return@forEach
                            }

                            logv(
                                true,
                                "Notify Geofence triggered for notificationID: $notificationId, campaignID: $campaignId, site=$site"
                            )

                            // Found by notification id alone; the campaign and site from the
                            // request id are checked against the found entry next.
                            val notification = NotifyManager.getInstance().notifyOperation
                                .notifications()
                                .find { it.notificationId == notificationId }

                            if (notification == null) {
                                loge(true, "Notification not found for notificationID: $notificationId")
                                return@forEach
                            }

                            if (notification.campaignId == campaignId &&
                                notification.siteId == site
                            ) {
                                // The campaign shown report below is sent only when this returns
                                // true.
                                val didShowNotification =
                                    NotifyManager.getInstance()
                                        .showCampaignNotificationIfNotDeferred(notification)

                                if (didShowNotification) {
                                    MapboxApi.notifyCampaignShown(
                                        NotifyManager.getInstance(), campaignId
                                    )
                                }
                            } else {
                                loge(true, "Notification does not match campaignID: $campaignId, site=$site")
                            }
                        }
                    }
                }

                "com.radiusnetworks.flybuy.sdk.notify.ACTION_GEOFENCE_EVENT" -> {
                    val geofencingEvent = GeofencingEvent.fromIntent(intent)
                    if (geofencingEvent == null || geofencingEvent.hasError()) {
                        val errorMessage =
                            MapboxApi.geofenceErrorMessage(context, geofencingEvent?.errorCode)
                        loge(true, errorMessage)
                        return
                    }
                    // Get the transition type.
                    val geofenceTransition = geofencingEvent.geofenceTransition

                    // Test that the reported transition was ENTER.
                    if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        logv(true, "V1 Geofence entered!")
                        // info stays null, and nothing is shown, when the extra is missing (Gson
                        // returns null) or cannot be parsed, since that exception is swallowed.
                        var info: NotificationInfo? = null
                        if (intent.action == "com.radiusnetworks.flybuy.sdk.notify.ACTION_GEOFENCE_EVENT") {
                            try {
                                info = Gson().fromJson(
                                    intent.getStringExtra("EXTRA_NOTIFICATION_INFO"),
                                    NotificationInfo::class.java
                                )
                            } catch (e: Exception) {
                                // ignored
                            }
                        }
                        info?.let {
                            val notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as
                                        NotificationManager
                            // A missing site id extra is passed on as an empty string.
                            val siteId = intent.getStringExtra("extra_notify_site_id")
                                ?: ""
                            MapboxApi.showGeofenceNotification(
                                notificationManager,
                                context,
                                siteId,
                                it
                            )
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Logs, records to the crash manager and rethrows, so a failure is reported and still
            // escapes onReceive.
            logd(true, exception, "catchAndThrow caught exception")
            FlyBuyCore.crashManager.log("catchAndThrow caught exception")
            FlyBuyCore.crashManager.reportCrash(exception)
            throw exception
        }
    }
}

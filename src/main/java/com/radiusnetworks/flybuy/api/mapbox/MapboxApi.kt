package com.radiusnetworks.flybuy.api.mapbox

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.bellavia.ordering.R
import com.google.android.gms.location.GeofenceStatusCodes
import com.radiusnetworks.flybuy.api.mapbox.interceptors.MapboxRequestInterceptor
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import java.util.UUID
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Mapbox client of the places search: one Retrofit over the Mapbox API whose requests carry
 * the search session and, once set, the access token (MapboxRequestInterceptor kind 0); and the
 * notify geofence receiver's helpers.
 */
object MapboxApi {
    const val BASE_URL = "https://api.mapbox.com/"

    /** The Mapbox access token; empty until the SDK is given one. */
    @JvmStatic
    var tokenKey: String = ""

    /** The search session that suggestions and their retrieval share. */
    @JvmStatic
    var sessionId: UUID = UUID.randomUUID()

    @JvmStatic
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(MapboxRequestInterceptor(0)).build())
            .build()
    }

    /**
     * The log line for a geofencing event that can't be used: Play services' name for its error
     * code, or, without an event, that there was none.
     */
    @JvmStatic
    fun geofenceErrorMessage(context: Context, errorCode: Int?): String =
        if (errorCode == null) "Geofencing event missing"
        else "Geofencing error: " + GeofenceStatusCodes.getStatusCodeString(errorCode)

    /** Tells the notify manager that the campaign's notification was shown (its trigger time). */
    @JvmStatic
    fun notifyCampaignShown(manager: NotifyManager, campaignId: Int) {
        manager.notifyOperation.campaignShown(campaignId)
    }

    /**
     * Shows the notification of a (v1) site geofence on the notify channel: its title and message,
     * opening the app with the notify source, the site id and the notification's data as extras.
     */
    @JvmStatic
    fun showGeofenceNotification(
        notificationManager: NotificationManager,
        context: Context,
        siteId: String,
        info: NotificationInfo,
    ) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(NotifyManager.INTENT_EXTRA_MESSAGE_SOURCE, NotifyManager.INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY)
            putExtra(NotifyManager.INTENT_EXTRA_SITE_ID, siteId)
            info.data?.forEach { putExtra(it.key, it.value) }
        }
        val contentIntent = PendingIntent.getActivity(
            context,
            NotifyManager.NOTIFICATION_ID_FLYBUY_NOTIFY,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, NotifyManager.NOTIFICATION_CHANNEL_NOTIFY)
            .setSmallIcon(R.drawable.ic_stat_flybuy_notify)
            .setColor(context.getColor(R.color.ic_stat_flybuy_notify))
            .setContentTitle(info.title)
            .setContentText(info.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(info.message).setBigContentTitle(info.title))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        notificationManager.notify(NotifyManager.NOTIFICATION_ID_FLYBUY_NOTIFY, builder.build())
    }
}

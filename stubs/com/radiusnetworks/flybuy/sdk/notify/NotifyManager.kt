// Stand-in for the FlyBuy SDK's notify manager (com.radiusnetworks.flybuy.sdk.notify.NotifyManager;
// no registry here serves the SDK). The decompiled SDK's own NotifyManager.kt under src/ stays out
// of the build; its NotifyManagerConstructorRef makes this one. The real manager syncs the
// FlyBuy server's notify campaigns, which can't be had: here configure keeps the application
// (once, as the SDK's does) and makes the notify notification channel (as the SDK's does), and a
// permission change counts as a sync request. Called members only.
package com.radiusnetworks.flybuy.sdk.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.bellavia.ordering.R
import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyRuntimeException
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder

class NotifyManager internal constructor(@Suppress("UNUSED_PARAMETER") unit: Unit) {
    @Volatile
    var applicationContext: Context? = null
        private set

    /** Syncs asked for by permission changes since configure. */
    @Volatile
    var syncRequests: Int = 0
        private set

    fun configure(context: Context) {
        synchronized(this) {
            if (applicationContext != null) {
                throw FlyBuyRuntimeException("NotifyManager.configure called more than once.")
            }
            applicationContext = context.applicationContext
        }
        createNotificationChannels(context)
    }

    private fun createNotificationChannels(context: Context) {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Remove the geofence channel if present.
        notificationManager.deleteNotificationChannel(NOTIFICATION_CHANNEL_GEOFENCE)

        // Create the non-geofence NOTIFY channel
        notificationManager.createNotificationChannel(NotificationChannel(
            NOTIFICATION_CHANNEL_NOTIFY,
            context.getString(R.string.notif_flybuy_notify_channel_name),
            NotificationManager.IMPORTANCE_HIGH).apply {
            setShowBadge(false)
        }
        )
    }

    fun onPermissionChanged() {
        if (applicationContext != null) syncRequests++
    }

    companion object : SingletonHolder<NotifyManager, Unit>(NotifyManagerConstructorRef.factory) {
        private const val NOTIFICATION_CHANNEL_GEOFENCE = "notification_channel_flybuy_geofence"
        const val NOTIFICATION_CHANNEL_NOTIFY = "notification_channel_flybuy_notify"
    }
}

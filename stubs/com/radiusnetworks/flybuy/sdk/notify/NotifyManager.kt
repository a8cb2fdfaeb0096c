// Stand-in for the FlyBuy SDK's notify manager (com.radiusnetworks.flybuy.sdk.notify.NotifyManager;
// no registry here serves the SDK). The decompiled SDK's own NotifyManager.kt under src/ stays out
// of the build; its NotifyManagerConstructorRef makes this one. The real manager syncs the
// FlyBuy server's notify campaigns, which can't be had: here configure keeps the application
// (once, as the SDK's does), opens the tree's notify database under the tree's notify operation
// (NotificationFilter, the SDK's NotifyOperation) and makes the notify notification channel (as
// the SDK's does), and a permission change counts as a sync request. A campaign notification is
// shown as the SDK's manager shows it (its body), less the analytics event of the
// region entry, which is sent to the FlyBuy server. Called members only.
package com.radiusnetworks.flybuy.sdk.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.bellavia.ordering.R
import com.google.gson.Gson
import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyRuntimeException
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.notify.data.events.EventContextHolder
import com.radiusnetworks.flybuy.sdk.notify.data.events.NotifyEventRepository
import com.radiusnetworks.flybuy.sdk.notify.data.template.TemplateRenderer
import com.radiusnetworks.flybuy.sdk.notify.operation.NotificationFilter as NotifyOperation
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder
import com.radiusnetworks.flybuy.sdk.util.hasPostNotificationsPermissions
import java.time.Clock

class NotifyManager internal constructor(@Suppress("UNUSED_PARAMETER") unit: Unit) {
    @Volatile
    var applicationContext: Context? = null
        private set

    internal lateinit var notifyOperation: NotifyOperation

    /** Syncs asked for by permission changes since configure. */
    @Volatile
    var syncRequests: Int = 0
        private set

    /** Most sites a notify request may name: the SDK's default (the server config that changes it can't be had). */
    internal var maxSites = 5
        private set

    /** The last location a location task (geofence/LocationTaskListener) got. */
    internal var lastKnownLocation: Location? = null

    fun configure(context: Context) {
        synchronized(this) {
            if (applicationContext != null) {
                throw FlyBuyRuntimeException("NotifyManager.configure called more than once.")
            }
            applicationContext = context.applicationContext
            NotifyDatabase.model.getDatabase(context.applicationContext).apply {
                notifyOperation = NotifyOperation(
                    Clock.systemDefaultZone(),
                    NotifyEventRepository(this),
                    EventContextHolder(context.applicationContext)
                )
            }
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

    internal fun showCampaignNotificationIfNotDeferred(
        notification: Notification,
        beaconMajor: Int? = null,
        beaconMinor: Int? = null,
    ) : Boolean {
        val siteId = notification.siteId

        // An unknown campaign returns false without recording anything, so the caller can treat
        // the notification as not shown.
        val c = notifyOperation.findCampaign(notification.campaignId) ?: return false

        // Suppressed or deferred campaigns return before campaignShown, so they are not counted as
        // shown.
        if (notifyOperation.isCampaignNotificationSuppressed(c.campaignId) || c.isDeferred) {
            return false
        }
        // The campaign is marked shown even when posting notifications is denied.
        notifyOperation.campaignShown(c.campaignId)

        val context = applicationContext!!
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationID = notification.notificationId
        val notificationContent = notification.payload

        if (!context.hasPostNotificationsPermissions()) {
            notificationManager.logd(false, "Cannot show campaign notification. Permission denied!")
        } else {
            notificationManager.logd(false, "Showing notification for campaign ${notification.campaignId}: siteId = $siteId}")
            val title = TemplateRenderer.renderTemplate(context, notificationContent.notification.title)
            val body = TemplateRenderer.renderTemplate(context, notificationContent.notification.body)
            val deepLinkUrl = notificationContent.deepLinkUrl?.let {
                TemplateRenderer.renderTemplate(context, it)
            }

            val extras = LinkedHashMap<String, String>()
            notificationContent.metadata?.forEach {
                extras[it.key.toString()] = TemplateRenderer.renderTemplate(context, it.value.toString())
            }

            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtras(Bundle().apply {
                    putString(INTENT_EXTRA_MESSAGE_SOURCE, INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY_CAMPAIGN)
                    putInt(INTENT_EXTRA_NOTIFICATION_ID, notificationID)
                    putInt(INTENT_EXTRA_CAMPAIGN_ID, notification.campaignId)
                    deepLinkUrl?.let {
                        putString(INTENT_EXTRA_DEEP_LINK_URL, it)
                    }
                    putString(INTENT_EXTRA_METADATA, Gson().toJson(extras))
                    siteId?.let {
                        putString(INTENT_EXTRA_SITE_ID, it.toString())
                    }
                    beaconMajor?.let {
                        putInt(INTENT_EXTRA_BEACON_MAJOR, it)
                    }
                    beaconMinor?.let {
                        putInt(INTENT_EXTRA_BEACON_MINOR, it)
                    }
                })
            }
            // The notification id doubles as the request code so each campaign notification gets
            // its own PendingIntent; with FLAG_UPDATE_CURRENT a repeat id replaces the earlier
            // extras.
            val launchIntentActivity = PendingIntent.getActivity(
                context,
                notificationID,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_NOTIFY)
                .setSmallIcon(R.drawable.ic_stat_flybuy_notify)
                .setColor(context.getColor(R.color.ic_stat_flybuy_notify))
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle()
                    .bigText(body)
                    .setBigContentTitle(title))
                .setContentIntent(launchIntentActivity)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setGroup(NOTIFY_CAMPAIGN_GROUP_KEY)

            notificationManager.notify(
                "flybuy_notify_campaign",
                notificationID,
                builder.build()
            )

            // Handle grouping
            val activeNotifications = notificationManager.activeNotifications.filter {
                it.notification.group == NOTIFY_CAMPAIGN_GROUP_KEY
            }
            if (activeNotifications.size > 1) {
                notificationManager.notify(
                    NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_TAG,
                    NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_ID,
                    NotificationCompat.Builder(
                        context,
                        NOTIFICATION_CHANNEL_NOTIFY,
                    )
                        .setContentTitle(
                            context.getString(R.string.notif_flybuy_notify_group_title)
                        )
                        .setContentText(
                            context.getString(R.string.notif_flybuy_notify_group_body)
                        )
                        .setSmallIcon(R.drawable.ic_stat_flybuy_notify)
                        .setGroup(NOTIFY_CAMPAIGN_GROUP_KEY)
                        .setGroupSummary(true)
                        .build()
                )
            } else {
                notificationManager.cancel(
                    NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_TAG,
                    NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_ID,
                )
            }
        }

        return true
    }

    companion object : SingletonHolder<NotifyManager, Unit>(NotifyManagerConstructorRef.factory) {
        const val INTENT_EXTRA_BEACON_MAJOR = "extra_notify_beacon_major"
        const val INTENT_EXTRA_BEACON_MINOR = "extra_notify_beacon_minor"
        const val INTENT_EXTRA_CAMPAIGN_ID = "extra_notify_campaign_id"
        const val INTENT_EXTRA_DEEP_LINK_URL = "extra_notify_deep_link_url"
        const val INTENT_EXTRA_MESSAGE_SOURCE = "message_source"
        const val INTENT_EXTRA_METADATA = "extra_notify_metadata"
        const val INTENT_EXTRA_NOTIFICATION_ID = "extra_notify_notification_id"
        const val INTENT_EXTRA_SITE_ID = "extra_notify_site_id"
        const val INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY = "flybuy.notify"
        const val INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY_CAMPAIGN = "flybuy.notify.campaign"
        private const val NOTIFICATION_CHANNEL_GEOFENCE = "notification_channel_flybuy_geofence"
        const val NOTIFICATION_CHANNEL_NOTIFY = "notification_channel_flybuy_notify"
        const val NOTIFICATION_ID_FLYBUY_NOTIFY = 5141337
        const val NOTIFY_CAMPAIGN_GROUP_KEY = "com.radiusnetworks.flybuy.sdk.notify.CAMPAIGN_NOTIFICATION_GROUP"
        const val NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_ID = 0
        const val NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_TAG = "flybuy_notify_campaign_group"
    }
}

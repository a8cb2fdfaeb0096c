/*
 * Coordinates location-based campaign notifications. configure wires a local database into
 * notifyOperation and notifyEventOperation, registers listeners for SDK config, open orders and
 * notification intents, and creates the notification channel. Each config change starts a sync
 * that reads the last device location, fetches nearby campaigns under a mutex, then refreshes
 * geofences and beacon regions. When a campaign fires, showCampaignNotificationIfNotDeferred posts
 * a grouped notification whose launch intent carries campaign extras, and handleNotification reads
 * those extras back when the user opens it and records the open event. configure must run once
 * before any other member, since the context and both operations are assigned there.
 */
package com.radiusnetworks.flybuy.sdk.notify

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import com.bellavia.ordering.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.radiusnetworks.flybuy.api.mapbox.clearGeofences
import com.radiusnetworks.flybuy.api.mapbox.toNotificationRequest
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.FlyBuyLinks
import com.radiusnetworks.flybuy.sdk.SdkGlobals
import com.radiusnetworks.flybuy.sdk.data.app.SdkConfig
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.notify.NotifyConfig
import com.radiusnetworks.flybuy.sdk.data.push.FlybuyPushData
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import com.radiusnetworks.flybuy.sdk.exceptions.FlyBuyRuntimeException
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.logging.logv
import com.radiusnetworks.flybuy.sdk.notify.beacon.BeaconUseCase
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyError
import com.radiusnetworks.flybuy.sdk.notify.data.error.NotifyErrorType
import com.radiusnetworks.flybuy.sdk.notify.data.events.EntityStore
import com.radiusnetworks.flybuy.sdk.notify.data.events.PreferenceStore
import com.radiusnetworks.flybuy.sdk.notify.data.template.TemplateRenderer
import com.radiusnetworks.flybuy.sdk.notify.model.NotifyUntriggeredNotificationData
import com.radiusnetworks.flybuy.sdk.notify.operation.NotifyEventOperation
import com.radiusnetworks.flybuy.sdk.notify.operation.NotifyOperation
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder
import com.radiusnetworks.flybuy.sdk.util.hasFineAndBackgroundLocationPermissions
import com.radiusnetworks.flybuy.sdk.util.hasFineLocationPermission
import com.radiusnetworks.flybuy.sdk.util.hasPostNotificationsPermissions
import com.radiusnetworks.flybuy.sdk.util.openDeepLink
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Clock
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Instances come only from the companion's holder. applicationContext, notifyOperation and
 * notifyEventOperation are lateinit, so any member that uses them before configure assigns them
 * throws UninitializedPropertyAccessException.
 */
@Keep
class NotifyManager private constructor(unit: Unit) {
    /**
     * Always the application-level context taken in configure, so it outlives any activity passed
     * in.
     */
    internal lateinit var applicationContext: Context
    /**
     * Holds the last notify settings received by configObserver. It stays null until the first
     * config arrives, and sync does nothing while it is null; a config without notify settings
     * keeps the previous value.
     */
    internal var config: NotifyConfig? = null
    /**
     * Created in configure; while it is null, the location lookup in getLocationAndSync resumes at
     * once without fetching a new location.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Set to true only as the last step of configure, so a configure that throws earlier leaves it
     * false.
     */
    private var initialized = false
    /**
     * Updated only when the last-location task succeeds with a non-null result, and never cleared,
     * so an older fix is reused for sync and geofence maintenance when a newer lookup yields
     * nothing.
     */
    private var lastKnownLocation: Location? = null

    /**
     * Both operations are assigned together inside configure's synchronized block, before
     * initialized is set.
     */
    internal lateinit var notifyEventOperation: NotifyEventOperation
    internal lateinit var notifyOperation: NotifyOperation

    /**
     * Serializes remote campaign fetches in getRemoteData, so syncs started by config changes,
     * permission changes and callers run one after another.
     */
    private val mutexSync = Mutex()
    /**
     * Upper bound checked by createForSites and passed on by createForSitesInRegion; it starts at
     * 5 and only configObserver can change it.
     */
    internal var maxSites = 5
        private set

    /**
     * Receives each SDK config change together with optional push data, copies the notify settings
     * into this manager, then starts a sync.
     */
    @SuppressLint("MissingPermission")
    private val configObserver = Observer<Pair<SdkConfig, FlybuyPushData?>> { p ->
        val (sdkConfig, data) = p
        // Negative limits are ignored, so notifyMaxSites of -1 leaves maxSites at its previous
        // value. A value of 0 is accepted, and then createForSites rejects any non-empty site
        // list.
        sdkConfig.notifyMaxSites?.let {
            if (it >= 0) {
                maxSites = it
            }
        }
        sdkConfig.notifyConfig?.let {
            config = it
        }
        // Forces a sync past isOkToSync only for a background_sync push whose
        // forceSyncNotifyCampaigns flag is true; with null push data both checks fail and force is
        // false.
        sync(
            force = (data?.messageType == "background_sync" && data?.forceSyncNotifyCampaigns == true)
        )
    }

    /**
     * An empty open-order list is ignored; any non-empty list hands control to
     * notifyOperation.handleOpenOrders.
     */
    private val openOrdersObserver = Observer<List<Order>> { openOrders ->
        if (openOrders.isNotEmpty()) {
            notifyOperation.handleOpenOrders()
        }
    }

    /**
     * Kept as a field so that one function instance is registered with the core notifications
     * handler in configure.
     */
    private val notificationHandler: (Intent) -> Map<String, String>? = { intent ->
        handleNotification(intent)
    }

    /**
     * Must be called once. A second call throws FlyBuyRuntimeException inside the synchronized
     * block, and the catch below logs it, reports it and rethrows it.
     */
    fun configure(context: Context) {
        try {
            synchronized(this) {
                if (initialized) {
                    throw FlyBuyRuntimeException("NotifyManager.configure called more than once.")
                }
                applicationContext = context.applicationContext
                // Both operations get an EntityStore over the same database instance, each paired
                // with its own PreferenceStore.
                NotifyDatabase.getDatabase(applicationContext).apply {
                    notifyOperation = NotifyOperation(
                        clock = Clock.systemDefaultZone(),
                        eventStore = EntityStore(this),
                        preferenceStore = PreferenceStore(context, 1)
                    )
                    notifyEventOperation = NotifyEventOperation(
                        eventStore = EntityStore(this),
                        preferenceStore = PreferenceStore(applicationContext, 0)
                    )
                }
                // Runs before any campaign notification can be posted, since
                // showCampaignNotificationIfNotDeferred builds its notifications on
                // NOTIFICATION_CHANNEL_NOTIFY.
                createNotificationChannels(context)
                // From here on, config changes drive configObserver, which can launch syncs on IO
                // threads that use notifyOperation, already assigned above.
                FlyBuyCore.config.addConfigChangeListener(configObserver)
                FlyBuyCore.getInstance(SdkGlobals.configOptions.appAuthId).orders.addOpenOrdersChangeListener(openOrdersObserver)
                FlyBuyCore.getInstance(SdkGlobals.configOptions.appAuthId).notifications.addNotificationHandler(notificationHandler)

                // Assigned after the listeners are registered, so a sync that starts before this
                // line finds the client null and relies on lastKnownLocation alone.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

                notifyEventOperation.start()
                initialized = true
                logv(false, "NotifyManager configured")
            }
        } catch (e: Exception) {
            // Any failure, including the duplicate-call check, is logged and reported to the crash
            // manager before it is rethrown to the caller.
            logd(true, e, "catchAndThrow caught exception")
            FlyBuyCore.crashManager.log("catchAndThrow caught exception")
            FlyBuyCore.crashManager.reportCrash(e)
            throw e
        }
    }

    /**
     * Refreshes lastKnownLocation when it can, then runs syncDatabase and returns its error. When
     * the result is null, it also stamps the sync time in preferences.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getLocationAndSync(force: Boolean, notifyConfig: NotifyConfig): SdkError? {
        // Without fine location permission or a location client the block resumes at once and the
        // sync below uses the last known location, if any; with permission it resumes once the
        // last-location task completes, whether or not it succeeded or returned a location.
        suspendCoroutine<Unit> { continuation ->
            if (hasFineLocationPermission(applicationContext)) {
                logd(true, "Notify getting last location...")
                // When the client is null, the chain yields null and the elvis branch resumes the
                // continuation, so it is resumed exactly once on every path.
                fusedLocationClient?.lastLocation?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        task.result?.let {
                            lastKnownLocation = it
                        }
                    }
                    continuation.resume(Unit)
                } ?: continuation.resume(Unit)
            } else {
                continuation.resume(Unit)
            }
        }

        // The time is written only when syncDatabase returns null, which also happens when
        // isOkToSync caused a non-forced fetch to be skipped.
        return syncDatabase(force, notifyConfig).also { error ->
            if (error == null) {
                logd(true, "Notify setting last sync time...")
                // apply writes asynchronously; FLYBUY_NOTIFY_PREFS is the same file that
                // updateCustomTemplateContent writes to.
                applicationContext.getSharedPreferences("FLYBUY_NOTIFY_PREFS", Context.MODE_PRIVATE).edit()
                    .putLong("FLYBUY_NOTIFY_SYNC_TIME", System.currentTimeMillis())
                    .apply()
            }
        }
    }

    /**
     * Stops at the first error from getRemoteData. Geofences and beacons are refreshed only when
     * the fetch returned null, and a skipped fetch also returns null.
     */
    private suspend fun syncDatabase(force: Boolean, notifyConfig: NotifyConfig): SdkError? {
        logd(true, "Notify fetching data for notifications...")
        getRemoteData(force, notifyConfig)?.let {
            return it
        }
        logd(true, "Notify data received. Setting up notifications...")
        createNotifications(notifyConfig)
        return null
    }

    /**
     * Holds mutexSync for the whole fetch, including the wait for freshCampaigns to call back. The
     * early returns inside withLock still release the lock.
     */
    private suspend fun getRemoteData(force: Boolean, notifyConfig: NotifyConfig): SdkError? {
        mutexSync.withLock {
            // A forced sync bypasses the isOkToSync throttle; otherwise a false answer returns
            // null, which the callers treat as success.
            if (!force) {
                if (!notifyOperation.isOkToSync(applicationContext)) {
                    logd(true, "Notify skipping campaign sync...")
                    return null
                }
            }

            // If no location has ever been obtained, the fetch fails with LOCATION_UNAVAILABLE
            // instead of querying without coordinates.
            return suspendCoroutine { continuation ->
                lastKnownLocation?.let { location ->
                    val latitude = BigDecimal(location.latitude.toString()).setScale(notifyConfig.sitesFetchLatitudePrecision, RoundingMode.HALF_EVEN)
                    val longitude = BigDecimal(location.longitude.toString()).setScale(notifyConfig.sitesFetchLongitudePrecision, RoundingMode.HALF_EVEN)
                    logd(true, "Notify sync campaigns...")
                    // freshCampaigns reports through its callback, which resumes this coroutine
                    // with the error or null. The callback must fire once, or the mutex stays
                    // held.
                    notifyOperation.freshCampaigns(
                        latitude = latitude.toDouble(),
                        longitude = longitude.toDouble(),
                        siteRadius = notifyConfig.defaultSiteSearchRadiusMeters,
                    ) {
                        continuation.resume(it)
                    }
                } ?: continuation.resume(NotifyError(NotifyErrorType.LOCATION_UNAVAILABLE))
            }
        }
    }

    /**
     * Call with every campaign sync
     */
    private fun createNotifications(notifyConfig: NotifyConfig) {
        // Geofences need both fine and background location; without them only the beacon sync
        // below runs.
        if (hasFineAndBackgroundLocationPermissions(applicationContext)) {
            // Launched without being awaited, so createNotifications and the sync callback can
            // return before geofence maintenance finishes.
            CoroutineScope(Dispatchers.IO).launch {
                notifyOperation.maintainGeofences(
                    lastKnownLocation = lastKnownLocation,
                    config = notifyConfig,
                )
            }
        }

        logv(true, "createNotifications called")
        BeaconUseCase.instance.sync(applicationContext)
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
            // Badges are off for this channel, and IMPORTANCE_HIGH allows heads-up display. If the
            // channel already exists, Android keeps the user's chosen importance and only updates
            // its name.
            setShowBadge(false)
        }
        )
    }

    /**
     * Reports only through callback. The site-limit and permission errors are delivered
     * synchronously on the calling thread, while geofence results arrive from a Default-dispatcher
     * coroutine via onGeofencesAdded.
     */
    @Deprecated("Deprecated")
    @SuppressLint("MissingPermission")
    fun createForSites(
        sites: List<Site>,
        notificationInfo: NotificationInfo,
        callback: (SdkError?) -> Unit,
    ) {
        // The limit is inclusive: with maxSites 5, five sites proceed, while six fail with
        // REACHED_THE_MAXIMUM_NUMBER_OF_SITES before any permission check.
        if (sites.size > maxSites) {
            callback(NotifyError(NotifyErrorType.REACHED_THE_MAXIMUM_NUMBER_OF_SITES))
            return
        }
        val onPermissionChecked: (SdkError?) -> Unit = { error ->
            if (error != null) {
                callback(error)
            } else {
                CoroutineScope(Dispatchers.Default).launch {
                    notifyOperation.maintainGeofences(
                        sites = sites,
                        notificationInfo = notificationInfo,
                        lastKnownLocation = lastKnownLocation,
                        onGeofencesAdded = callback,
                        config = config,
                    )
                }
            }
        }
        // Permission is checked once, here. Both fine and background location are required;
        // otherwise NO_LOCATION_PERMISSION goes straight to the callback.
        onPermissionChecked(
            if (!hasFineAndBackgroundLocationPermissions(applicationContext))
                NotifyError(NotifyErrorType.NO_LOCATION_PERMISSION)
            else
                null
        )
    }

    /**
     * Lists each deliverable geofence whose campaign and site can both be found, with the site
     * coordinates and the campaign's trigger limit. Entries with a null siteId or a failed lookup
     * are dropped, and a null maxTriggers becomes 0.
     */
    fun getUntriggeredGeofenceNotifications(): List<NotifyUntriggeredNotificationData> =
        notifyOperation.deliverableGeofences.mapNotNull {
            val campaign = notifyOperation.findCampaign(campaignId = it.campaignId)
            if (campaign != null) {
                val site = it.siteId?.let { s -> notifyOperation.findSite(s) }
                if (site != null) {
                    NotifyUntriggeredNotificationData(
                        site.latitude.toDouble(),
                        site.longitude.toDouble(),
                        campaign.maxTriggers ?: 0,
                    )
                } else {
                    null
                }
            } else {
                null
            }
        }

    /**
     * Same flow as createForSites, except that the site limit is handed to maintainGeofences
     * instead of being checked here, and every error path reports an empty site list.
     */
    @Deprecated("Deprecated")
    fun createForSitesInRegion(
        region: CircularRegion,
        notificationInfo: NotificationInfo,
        callback: (List<Site>, SdkError?) -> Unit,
    ) {
        val onPermissionChecked: (SdkError?) -> Unit = { error ->
            if (error != null) {
                callback(emptyList(), error)
            } else {
                CoroutineScope(Dispatchers.Default).launch {
                    notifyOperation.maintainGeofences(
                        region = region,
                        maxSites = maxSites,
                        notificationInfo = notificationInfo,
                        lastKnownLocation = lastKnownLocation,
                        onGeofencesAdded = callback,
                        config = config,
                    )
                }
            }
        }
        onPermissionChecked(
            if (!hasFineAndBackgroundLocationPermissions(applicationContext))
                NotifyError(NotifyErrorType.NO_LOCATION_PERMISSION)
            else
                null
        )
    }

    /**
     * Returns immediately and does its work on an IO coroutine. Until configObserver has stored a
     * config, the coroutine ends early and callback is never invoked; when it is invoked, it runs
     * on that IO thread with the error or null.
     */
    @SuppressLint("MissingPermission")
    fun sync(force: Boolean = false, callback: ((SdkError?) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val notifyConfig = config ?: return@launch
            callback?.invoke(getLocationAndSync(force, notifyConfig))
        }
    }

    /**
     * Resyncs beacon regions first, then starts a non-forced sync without a callback. Any
     * exception is logged, reported and rethrown.
     */
    fun onPermissionChanged() {
        try {
            BeaconUseCase.instance.sync(applicationContext)
            sync()
        } catch (e: Exception) {
            logd(true, e, "catchAndThrow caught exception")
            FlyBuyCore.crashManager.log("catchAndThrow caught exception")
            FlyBuyCore.crashManager.reportCrash(e)
            throw e
        }
    }

    /**
     * Stores the whole map as JSON under one key, replacing any earlier map rather than merging
     * into it; apply writes it asynchronously.
     */
    fun updateCustomTemplateContent(content: Map<String, String>) {
        applicationContext.getSharedPreferences("FLYBUY_NOTIFY_PREFS", Context.MODE_PRIVATE).edit()
            .putString("FLYBUY_NOTIFY_CUSTOM_TEMPLATE_CONTENT", Gson().toJson(content))
            .apply()
    }

    /**
     * Returns false without side effects when the campaign is unknown, suppressed or deferred.
     * Otherwise it marks the campaign shown and records a region entry even when notification
     * permission is missing; in that case nothing is posted, the event carries null metadata and
     * the result is still true.
     */
    internal fun showCampaignNotificationIfNotDeferred(
        notification: Notification,
        beaconMajor: Int? = null,
        beaconMinor: Int? = null,
    ) : Boolean {
        val siteId = notification.siteId

        val c = notifyOperation.findCampaign(campaignId = notification.campaignId) ?: return false

        // If this is a beacon notification, look up the site id using the minor value
        val eventSiteId = siteId ?: beaconMinor?.let { notifyOperation.findSiteByBeaconMinor(it)?.siteId }

        // Checked before campaignShown, so a suppressed or deferred campaign is never counted as
        // shown.
        if (notifyOperation.isCampaignNotificationSuppressed(c.campaignId) || c.isDeferred) {
            return false
        }
        // Recorded before the permission check below, so the shown state changes whether or not
        // anything is displayed.
        notifyOperation.campaignShown(campaignId = c.campaignId)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val context = applicationContext
        val notificationID = notification.id
        val notificationContent = notification.content
        var metadata: Map<String, String>? = null

        if (!hasPostNotificationsPermissions(context)) {
            notificationManager.logd(false, "Cannot show campaign notification. Permission denied!")
        } else {
            notificationManager.logd(false, "Showing notification for campaign ${notification.campaignId}: siteId = $siteId}")
            // Title, body, deep link and every metadata value pass through TemplateRenderer, so
            // placeholders are resolved when the notification is posted, not when it is opened.
            val title = TemplateRenderer.replaceAttributes(context, notificationContent.message.title)
            val body = TemplateRenderer.replaceAttributes(context, notificationContent.message.body)
            val deepLinkUrl = notificationContent.deepLinkUrl?.let {
                TemplateRenderer.replaceAttributes(context, it)
            }

            // LinkedHashMap keeps the metadata in its original order, both in the JSON extra and
            // in the event metadata.
            val extras = LinkedHashMap<String, String>()
            notificationContent.metadata?.forEach {
                extras[it.key] = TemplateRenderer.replaceAttributes(context, it.value)
            }

            // handleNotification reads these extras back under the same keys. The site extra holds
            // the notification's own siteId, not the beacon-derived eventSiteId, so
            // handleNotification repeats that beacon lookup itself.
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
                    // Metadata is always written, as {} when empty, so an opened intent always
                    // carries this extra.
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
            // The request code is the notification id, so each id gets its own PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id.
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

            // The tag and notificationID together identify the notification, so a later post with
            // the same id replaces it instead of adding another.
            notificationManager.notify(
                "flybuy_notify_campaign",
                notificationID,
                builder.build()
            )

            // Handle grouping
            val activeNotifications = notificationManager.activeNotifications.filter {
                it.notification.group == NOTIFY_CAMPAIGN_GROUP_KEY
            }
            // The count is taken after posting, and the summary shares the group key, so it is
            // counted too. The first campaign notification gives 1 and cancels any summary; the
            // second gives 2 and posts the summary.
            if (activeNotifications.size > 1) {
                // The summary uses its own tag, so it cannot collide with a campaign notification
                // even if that one has id 0.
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
            // An empty metadata map is reported to the region-entry event as null.
            metadata = extras.takeIf { it.isNotEmpty() }
        }

        // Runs for every campaign that passed the suppression and deferral checks, whether or not
        // a notification was posted.
        notifyEventOperation.campaignRegionEntry(
            notification.campaignId,
            eventSiteId?.toString(),
            beaconMajor,
            beaconMinor,
            metadata
        )

        return true
    }

    /**
     * Permission errors reach callback synchronously. Otherwise geofences and beacon regions are
     * cleared on a Default coroutine, and callback gets null afterwards.
     */
    @Deprecated("Deprecated")
    fun clear(callback: (SdkError?) -> Unit) {
        val onPermissionChecked: (SdkError?) -> Unit = { error ->
            if (error != null) {
                callback(error)
            } else {
                CoroutineScope(Dispatchers.Default).launch {
                    clearAllNotifications()
                    callback(null)
                }
            }
        }
        onPermissionChecked(
            if (!hasFineAndBackgroundLocationPermissions(applicationContext))
                NotifyError(NotifyErrorType.NO_LOCATION_PERMISSION)
            else
                null
        )
    }

    /**
     * Converts each active geofence notification into a request, clears those geofences, then
     * removes beacon regions; it resumes with null once these calls return.
     */
    private suspend fun clearAllNotifications(): Exception? = suspendCoroutine { continuation ->
        notifyOperation.getActiveGeofenceNotifications().map {
            it.toNotificationRequest()
        }.also {
            clearGeofences(it)
            BeaconUseCase.instance.removeBeaconRegions(context = applicationContext)
        }
        continuation.resume(null)
    }

    /**
     * Check if an intent is the source of a Notify notification
     *
     * @param intent Intent to check
     * @return true if the intent comes from a Notify notification
     */
    @Deprecated("Deprecated")
    fun isFlybuyNotifyIntent(intent: Intent): Boolean {
        // A plain string comparison on the message source extra; a missing extra gives null and
        // therefore false.
        return intent.getStringExtra(INTENT_EXTRA_MESSAGE_SOURCE) == INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY
    }

    /**
     * Handle the input intent: records the notification being opened and launches a deep link uri if present
     *
     * @param intent Intent that opened the notification
     * @return the notification metadata, or null if the intent is not from a Notify campaign notification
     */
    @Deprecated("Deprecated")
    fun handleNotification(intent: Intent) : Map<String, String>? {
        try {
            // Only intents marked as campaign notifications are handled here; every other intent
            // returns null without side effects.
            if (intent.getStringExtra(INTENT_EXTRA_MESSAGE_SOURCE) == INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY_CAMPAIGN) {
                // Remove the group summary once at most one campaign notification is left
                if (hasPostNotificationsPermissions(applicationContext)) {
                    val notificationManager =
                        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val activeNotifications = notificationManager.activeNotifications.filter {
                        it.notification.group == NOTIFY_CAMPAIGN_GROUP_KEY
                    }
                    // The count can include the summary itself, so the summary is cancelled only
                    // when the group has at most one active entry. With one campaign notification
                    // plus the summary, the count is 2 and the summary stays.
                    if (activeNotifications.size <= 1) {
                        notificationManager.cancel(
                            NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_TAG,
                            NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_ID,
                        )
                    }
                }
                // A missing campaign id becomes -1 and is still recorded. The beacon values check
                // hasExtra first, so an absent value stays null instead of becoming -1.
                val campaignId = intent.getIntExtra(INTENT_EXTRA_CAMPAIGN_ID, -1)
                val siteId = if (intent.hasExtra(INTENT_EXTRA_SITE_ID))
                                 intent.getStringExtra(INTENT_EXTRA_SITE_ID)
                             else
                                 null
                val beaconMajor = if (intent.hasExtra(INTENT_EXTRA_BEACON_MAJOR))
                                      intent.getIntExtra(INTENT_EXTRA_BEACON_MAJOR, -1)
                                  else
                                      null
                val beaconMinor = if (intent.hasExtra(INTENT_EXTRA_BEACON_MINOR))
                                        intent.getIntExtra(INTENT_EXTRA_BEACON_MINOR, -1)
                                    else
                                        null
                val deepLinkUrl = if (intent.hasExtra(INTENT_EXTRA_DEEP_LINK_URL))
                                      intent.getStringExtra(INTENT_EXTRA_DEEP_LINK_URL)
                                  else
                                      null
                // Malformed JSON, or JSON that is not a map, yields null metadata instead of
                // failing the open.
                val notifyMetadata = if (intent.hasExtra(INTENT_EXTRA_METADATA)) {
                    try {
                        Gson().fromJson<Any>(intent.getStringExtra(INTENT_EXTRA_METADATA), object: TypeToken<Map<String, String>>() {}.type) as? Map<String, String>
                    } catch (ex: Exception) {
                        null
                    }
                } else {
                    null
                }

                // Mirrors the eventSiteId lookup in showCampaignNotificationIfNotDeferred: the
                // stored site id wins, and otherwise the beacon minor is mapped to a site.
                val siteIdToRecord = siteId ?: beaconMinor?.let { s -> notifyOperation.findSiteByBeaconMinor(s)?.siteId?.toString() }
                // The open event is recorded before any deep link is launched.
                notifyEventOperation.notificationOpened(campaignId, siteIdToRecord, beaconMajor, beaconMinor, notifyMetadata)

                if (deepLinkUrl != null) {
                    // The URL opened is the one returned by FlyBuyLinks.parse, not the raw extra
                    // string.
                    applicationContext.openDeepLink(FlyBuyLinks.parse(deepLinkUrl).url)
                }
                // The caller gets the parsed metadata, which can be null even for a campaign
                // intent.
                return notifyMetadata
            }
            return null
        } catch (e: Exception) {
            logd(true, e, "catchAndThrow caught exception")
            FlyBuyCore.crashManager.log("catchAndThrow caught exception")
            FlyBuyCore.crashManager.reportCrash(e)
            throw e
        }
    }

    @Keep
    companion object : SingletonHolder<NotifyManager, Unit>(::NotifyManager) {
        const val ACTION_GEOFENCE_CAMPAIGN_EVENT = "com.radiusnetworks.flybuy.sdk.notify.ACTION_CAMPAIGN_EVENT"
        const val ACTION_GEOFENCE_V1_EVENT = "com.radiusnetworks.flybuy.sdk.notify.ACTION_GEOFENCE_EVENT"
        /**
         * These extra keys are the contract between showCampaignNotificationIfNotDeferred, which
         * writes them, and handleNotification, which reads them. Notifications already posted keep
         * the old keys, so renaming a key leaves those intents unreadable.
         */
        const val INTENT_EXTRA_BEACON_MAJOR = "extra_notify_beacon_major"
        const val INTENT_EXTRA_BEACON_MINOR = "extra_notify_beacon_minor"
        const val INTENT_EXTRA_CAMPAIGN_ID = "extra_notify_campaign_id"
        const val INTENT_EXTRA_DEEP_LINK_URL = "extra_notify_deep_link_url"
        const val INTENT_EXTRA_MESSAGE_SOURCE = "message_source"
        const val INTENT_EXTRA_METADATA = "extra_notify_metadata"
        const val INTENT_EXTRA_NOTIFICATION_ID = "extra_notify_notification_id"
        const val INTENT_EXTRA_NOTIFICATION_INFO = "EXTRA_NOTIFICATION_INFO"
        const val INTENT_EXTRA_SITE_ID = "extra_notify_site_id"
        const val INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY = "flybuy.notify"
        const val INTENT_MESSAGE_SOURCE_FLYBUY_NOTIFY_CAMPAIGN = "flybuy.notify.campaign"
        /**
         * Private because its only use is deleting the old channel in createNotificationChannels.
         */
        private const val NOTIFICATION_CHANNEL_GEOFENCE = "notification_channel_flybuy_geofence"
        const val NOTIFICATION_CHANNEL_NOTIFY = "notification_channel_flybuy_notify"
        const val NOTIFICATION_ID_FLYBUY_NOTIFY = 5141337
        const val NOTIFY_CAMPAIGN_GROUP_KEY = "com.radiusnetworks.flybuy.sdk.notify.CAMPAIGN_NOTIFICATION_GROUP"
        /**
         * Used together with NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_TAG to post and cancel the group
         * summary.
         */
        const val NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_ID = 0
        const val NOTIFY_CAMPAIGN_NOTIFICATION_GROUP_TAG = "flybuy_notify_campaign_group"
        const val PENDING_INTENT_CAMPAIGN_GEOFENCE_REQUEST_CODE = 5141338
        const val PENDING_INTENT_GEOFENCE_REQUEST_CODE = 0
    }
}

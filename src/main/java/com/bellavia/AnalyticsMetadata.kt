/*
 * Builds the metadata attached to analytics events from a FirebaseApp and its Android package, and
 * holds the registry that pairs each event-related class with its encoder. buildEventMetadata
 * gathers the application id, version and process details into an EventMetadata tagged with the
 * production log environment. analyticsConfig is a ready-built holder around that registry.
 */
package com.bellavia

import com.google.firebase.sessions.ProcessDetails
import android.content.Context

object AnalyticsMetadata {

    @JvmStatic
    fun buildEventMetadata(firebaseApp: FirebaseApp): EventMetadata {
        // checkNotDeleted runs again before each later firebaseApp read or process lookup, so a
        // deleted app stops the build partway through.
        firebaseApp.checkNotDeleted()
        val context: Context = firebaseApp.applicationContext
        val packageName: String = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)

        val versionCode: String = packageInfo.longVersionCode.toString()

        firebaseApp.checkNotDeleted()
        val applicationId: String = firebaseApp.options.applicationId
        firebaseApp.checkNotDeleted()
        val currentProcess = CompatUtils.getCurrentProcess(context)
        firebaseApp.checkNotDeleted()
        val processes = CompatUtils.listProcessesForUid(context)

        // versionName may be null; then the numeric versionCode string is used as the display
        // version too.
        return EventMetadata(
            applicationId,
            LogEnvironment.LOG_ENVIRONMENT_PROD,
            AndroidApplicationInfo(
                packageName, packageInfo.versionName ?: versionCode, versionCode, currentProcess, processes
            )
        )
    }

    @JvmField
    val analyticsConfig: DelegatingHolder = DelegatingHolder(TypeRegistryBuilder().apply {
        register(AnalyticsEvent::class.java, AnalyticsEventEncoder.INSTANCE)
        register(EventMetadata::class.java, EventMetadataEncoder.INSTANCE)
        register(SessionInfo2::class.java, SessionInfoEncoder.INSTANCE)
        register(CollectionStatus::class.java, CollectionStatusEncoder.INSTANCE)
        register(AndroidApplicationInfo::class.java, AndroidApplicationInfoEncoder.INSTANCE)
        register(ProcessDetails::class.java, ProcessDetailsEncoder.INSTANCE)
        failOnUnknown = true
    }, 27)
}

/*
 * Sets up the analytics event database and schedules persistent upload jobs. Construction moves an
 * older database file to the path the builder opens, then builds the database with two migrations
 * and a destructive fallback. getTimeUntilNextSend measures the wait from the last send time plus
 * a minimum batch interval. scheduleUpload stores an absolute scheduled send time in preferences,
 * so a later request can be compared against it and never pushes an earlier upload back.
 */
package com.bellavia

import android.content.Context
import com.urbanairship.UALog
import com.urbanairship.analytics.data.AnalyticsDatabase
import java.io.File
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AnalyticsUploadScheduler(
    context: Context,
    val preferences: PreferenceStore,
    val config: LayoutTabHolder
) {
    val jobDispatcher: ListenerHub
    val jobScheduler: JobScheduler
    val clock: WallClock
    val eventFactory: OwnerHost
    val eventDao: AnalyticsEventDao
    val lock = Any()
    val uploadScheduledState = stateHolderOf(false)

    init {
        jobScheduler = JobScheduler.shared(context)
        jobDispatcher = ListenerHub.shared(context)
        val databaseFile = File(File(context.noBackupFilesDir, "com.urbanairship.databases"), "${config.configOptions.appKey}_ua_analytics.db")
        val sdkDatabaseFile = File(context.noBackupFilesDir, "${config.configOptions.appKey}_analytics")
        // The rename only runs when the old file exists and the new one does not. If the rename
        // fails, the failure is only logged and the builder still opens the new path.
        if (databaseFile.exists() && !sdkDatabaseFile.exists() && !databaseFile.renameTo(sdkDatabaseFile)) {
            UALog.w("Failed to move analytics db: ${databaseFile.path} -> ${sdkDatabaseFile.path}")
        }
        val analyticsDatabase = createDatabaseBuilder(
            context,
            AnalyticsDatabase::class.java,
            sdkDatabaseFile.absolutePath
        ).setQueryExecutor(AnalyticsQueryExecutor(QueryThreadFactory(4), 20))
            .addMigrations(AnalyticsDatabase.MIGRATION_1_2, AnalyticsDatabase.MIGRATION_2_3)
            .fallbackToDestructiveMigration(true)
            .build()
        eventDao = analyticsDatabase.eventDao()
        eventFactory = OwnerHost(config)
        clock = WallClock.system
    }

    fun getTimeUntilNextSend(): Duration {
        // Example: last send at 1,000,000 ms with the default 60,000 ms interval makes the next
        // send due at 1,060,000. At 1,030,000 the result is 30 s. Once the due time is past, the
        // result is clamped to zero, which includes the never-sent default of 0.
        val applyDelay = preferences.getLong("com.urbanairship.analytics.LAST_SEND", 0L) + preferences.getInt("com.urbanairship.analytics.MIN_BATCH_INTERVAL", 60000)
        return max((applyDelay - clock.currentTimeMillis()).toDouble(), 0.0).toDuration(DurationUnit.MILLISECONDS)
    }

    fun scheduleUpload(delay: Duration) {
        UALog.v("Requesting to schedule event upload with delay $delay")
        var strategy = JobConflictStrategy.REPLACE
        var modifiedDelay = delay
        // If an upload is already marked scheduled and its stored time is sooner than the
        // requested delay, the existing job is kept (KEEP) with the remaining time. Example: 5 s
        // remaining against a 30 s request gives KEEP with 5 s. Otherwise the job is replaced with
        // the requested delay.
        uploadScheduledState.updateAndGet { oldValue ->
            if (oldValue) {
                val sendScheduledTime = preferences.getLong("com.urbanairship.analytics.SCHEDULED_SEND_TIME", 0L)
                val durationTillSend = max(sendScheduledTime - clock.currentTimeMillis(), 0L).toDuration(DurationUnit.MILLISECONDS)
                if (durationTillSend < modifiedDelay) {
                    UALog.v("Event upload already scheduled for an earlier time.")
                    strategy = JobConflictStrategy.KEEP
                    modifiedDelay = durationTillSend
                }
            }
            UALog.v("Scheduling upload in $modifiedDelay ms.")
            val request = JobRequestBuilder().apply {
                action = "ACTION_SEND"
                dispatcher = AnalyticsComponent::class.java.name
                this.delay = modifiedDelay
                conflictStrategy = strategy
                isPersistent = true
            }.build()
            jobScheduler.schedule(request)
            // The absolute time is recorded so the next call can work out how long is left.
            val nextSendTime = clock.currentTimeMillis() + modifiedDelay.inWholeMilliseconds
            preferences.putLong(nextSendTime, "com.urbanairship.analytics.SCHEDULED_SEND_TIME")
            true
        }
    }

    companion object {
        val ZERO_DELAY = 0.toDuration(DurationUnit.SECONDS)
        val MIN_DELAY = 1.toDuration(DurationUnit.SECONDS)
        val SEND_TIMEOUT = 30.toDuration(DurationUnit.SECONDS)
        val RETRY_DELAY = 10.toDuration(DurationUnit.SECONDS)
    }
}

/*
 * Records notification clicks as analytics events and schedules their upload.
 * recordNotificationClick builds an Event with a random id, the current time and string
 * parameters, then saves it to the event repository from a coroutine on the IO dispatcher.
 * enqueueSyncWork schedules AnalyticsSyncWorker as unique work under one name, so each call
 * supersedes a pending sync. buildAnalyticsParams turns site and beacon fields plus metadata into
 * the parameter map.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

import com.bellavia.BackoffMode
import com.bellavia.CoroutineLauncher
import com.bellavia.DispatcherProvider
import com.bellavia.ExistingWorkMode
import com.bellavia.NetworkRequestHolder
import com.bellavia.NetworkRequirement
import com.bellavia.WorkConstraints
import com.bellavia.WorkRequestBuilder
import com.bellavia.WorkScheduler
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.notify.analytics.AnalyticsSyncWorker
import com.radiusnetworks.flybuy.sdk.notify.data.events.EventContextHolder
import com.radiusnetworks.flybuy.sdk.notify.data.events.NotifyEventRepository
import com.radiusnetworks.flybuy.sdk.notify.model.NotifyEventName
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event
import java.time.OffsetDateTime
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlin.collections.toSet

internal class AnalyticsOperation(
    private val eventStore: NotifyEventRepository,
    private val eventSource: EventContextHolder,
) {

    internal fun recordNotificationClick(
        campaignId: Int,
        siteId: String?,
        beaconMajor: Int?,
        beaconMinor: Int?,
        metadata: Map<String, String>?
    ) {
        val params: Map<String, String> = buildAnalyticsParams(siteId, beaconMajor, beaconMinor, metadata)
        val event = Event(
            UUID.randomUUID().toString(),
            NotifyEventName.notification_clicked,
            OffsetDateTime.now(),
            campaignId,
            params
        )
        // Saving is handed to a coroutine on the IO dispatcher, so this method does not block on
        // storage.
        CoroutineLauncher.launch(CoroutineScope(DispatcherProvider.io)) { eventStore.save(event) }
    }

    internal fun enqueueSyncWork() {
        logd(true, "Notify enqueueing analytics worker...")

        // Requires a connected network; no other constraints and no content triggers.
        val constraints = WorkConstraints(
            NetworkRequestHolder(null),
            NetworkRequirement.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            LinkedHashSet().toSet()
        )

        val request = WorkRequestBuilder(AnalyticsSyncWorker::class.java).run {
            // The first run waits 10 seconds; retries start at a 30 second delay that grows
            // exponentially.
            setInitialDelay(10L, TimeUnit.SECONDS)
            setConstraints(constraints)
            setBackoffCriteria(BackoffMode.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            addTag(WORK_TAG_SYNC_ANALYTICS)
            build()
        }

        (NotifyManager.getInstance().applicationContext).let {
            // The application context from NotifyManager is used, so NotifyManager must already
            // have an instance.
            WorkScheduler.getInstance(it)
                .enqueueUniqueWork(
                    WORK_TAG_SYNC_ANALYTICS,
                    ExistingWorkMode.REPLACE,
                    request
                )
        }
    }

    companion object {
        private const val WORK_TAG_SYNC_ANALYTICS = "FLYBUY_NOTIFY_ANALYTICS_SYNC_WORK"

        /**
         * Adds only non-null fields, in the order site_id, beacon_major, beacon_minor, then
         * metadata entries, which overwrite any same-named key. Example: siteId "12", beaconMajor
         * 5, null minor and metadata {a=b} give {site_id=12, beacon_major=5, a=b}.
         */
        fun buildAnalyticsParams(
            siteId: String?,
            beaconMajor: Int?,
            beaconMinor: Int?,
            metadata: Map<String, String>?
        ): LinkedHashMap<String, String> {
            val params = LinkedHashMap<String, String>()
            siteId?.let {
                params["site_id"] = it
            }
            beaconMajor?.let {
                params["beacon_major"] = it.toString()
            }
            beaconMinor?.let {
                params["beacon_minor"] = it.toString()
            }
            metadata?.forEach(params::put)
            return params
        }
    }
}

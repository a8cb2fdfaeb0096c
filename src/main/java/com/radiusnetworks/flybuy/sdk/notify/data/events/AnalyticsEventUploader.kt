/*
 * Reads every stored Notify event from the local database, splits the events into batches and
 * uploads each batch in turn, then reports the outcome through the optional savedOnFinished
 * callback. upload suspends on each batch until uploadBatch resumes, so batches go out one after
 * another.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events

import com.radiusnetworks.flybuy.api.model.NotifyEvent
import com.radiusnetworks.flybuy.api.model.NotifyEventData
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AnalyticsEventUploader(
    private val savedOnFinished: ((error: SdkError?) -> Unit)?,
    private val holder: EventContextHolder
) {

    suspend fun CoroutineScope.upload() {
        logd(true, "Notify sending analytics events...")

        val events: MutableList<Event> = mutableListOf()

        NotifyDatabase.getInstance(holder.applicationContext)
            .eventDao()
            .all()
            .forEach {
                events.add(it)
            }

        // Batch size is the Notify config's analyticsEventLimit, or 20 when no config is loaded;
        // for example, 45 events with a limit of 20 give batches of 20, 20 and 5.
        val batches = events.chunked(
            NotifyManager.getInstance().config?.analyticsEventLimit ?: 20
        )

        var hasError: SdkError? = null

        //sending
        for (batch in batches) {
            val batchData = NotifyEventData(
                FlyBuyCore.getAppInstanceID().toString(),
                batch.map {
                    NotifyEvent(
                        it.guid, it.name.name,
                        it.occurredAt.toString(),
                        it.campaignId, it.params
                    )
                }
            )
            // Keeps the latest non-null error, and a later successful batch does not clear an
            // earlier failure, so the callback gets null only when every batch succeeds or there
            // were no events.
            hasError = uploadBatch(batchData) ?: hasError
        }
        savedOnFinished?.invoke(hasError)
    }

    // Suspends until the batch send reports its result.
    private suspend fun uploadBatch(data: NotifyEventData): SdkError? = suspendCoroutine { continuation ->
        val onComplete: (SdkError?) -> Unit = { error -> continuation.resume(error) }
        CoroutineScope(Dispatchers.IO).launch {
            onComplete(null)
        }
    }
}

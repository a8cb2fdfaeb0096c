package com.radiusnetworks.flybuy.sdk.data.analytics

import android.content.Context
import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.model.AnalyticsEventsData
import com.radiusnetworks.flybuy.api.network.common.ApiEmptyResponse
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase
import com.radiusnetworks.flybuy.sdk.data.room.domain.AnalyticsEvent
import com.radiusnetworks.flybuy.sdk.data.room.domain.toApiAnalyticsEvent
import com.radiusnetworks.flybuy.sdk.logging.logd
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class EventsDataStore(
    private val applicationContext: Context,
    private val appAuthId: String
) : EventsRepository {

    private val db: AppDatabase = AppDatabase.getInstance(
        applicationContext
    )

    /**
     * Adds an event to the datastore
     */
    override suspend fun add(event: AnalyticsEvent) {
        db.analyticsEventsDao().addEvent(event)
    }

    /**
     * Retrieves all analytics events for the current app auth id from the db
     */
    override suspend fun allEvents(): List<AnalyticsEvent> {
        return db.analyticsEventsDao().getEvents(appAuthId)
    }

    /**
     * Deletes all events in the datastore for the current app auth id
     */
    override suspend fun deleteAll() {
        db.analyticsEventsDao().deleteAll(appAuthId)
    }

    /**
     * Deletes a single event by guid from the datastore for the current app auth id
     */
    override suspend fun deleteById(id: String) {
        db.analyticsEventsDao().deleteById(appAuthId, id)
    }

    /**
     * Sends a list of analytics events to the analytics events endpoint and removes them from the datastore
     * upon successfully hitting the endpoint
     *
     * @param events list of events to be sent to the endpoint
     * @param callback for whether an error occurred or not.
     */
    override fun sendEvents(
        events: List<AnalyticsEvent>,
        callback: ((error: SdkError?) -> Unit)?
    ) {
        // The app instance id is read once, when the call is made, not when the request is sent.
        val appInstanceId = FlyBuyCore.appInstanceID.toString()
        val analyticsEventsData =
            AnalyticsEventsData(appInstanceId, events.map { it.toApiAnalyticsEvent() })

        // This method returns at once; the callback is invoked later, from an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            executeApi(
                applicationContext,
                { FlyBuyApi[appAuthId].analyticsEvents(analyticsEventsData) },
                { },
                { response ->
                    if (response is ApiSuccessResponse || response is ApiEmptyResponse) {
                        // The response handler is not a suspend function, so the suspending
                        // deletes are run inside runBlocking.
                        runBlocking {
                            val analyticsEventsDao = AppDatabase.getInstance(applicationContext).analyticsEventsDao()
                            // Only the events in this request are deleted, so events added while
                            // the request was in flight stay stored.
                            events.forEach {
                                analyticsEventsDao.deleteById(appAuthId, it.guid)
                            }
                        }
                    }
                }
            ) { _, error ->
                callback?.invoke(error)
            }
        }
    }

    /**
     * Syncs all analytics events to the API
     *
     * @param callback for whether an error occurred or not
     */
    override fun sync(callback: ((error: SdkError?) -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            logd(true, "Sending analytics events...")
            val events = AppDatabase.getInstance(applicationContext).analyticsEventsDao()
                .getEvents(appAuthId)

            var error: SdkError? = null
            // Events go out in batches of at most 20, one after another, because each batch waits
            // for its callback; for example, 45 stored events make batches of 20, 20 and 5.
            events.chunked(MAX_NUMBER_OF_EVENTS_TO_SEND).forEach { eventsList ->
                val result = suspendCoroutine<SdkError?> { cont ->
                    sendEvents(eventsList) {
                        // sendEvents must invoke its callback exactly once per batch; otherwise
                        // this coroutine never resumes or fails on a second resume.
                        cont.resume(it)
                    }
                }
                // Keep the last error that occurred, later successful batches do not clear it
                if (result != null) {
                    error = result
                }
            }
            // The callback runs once, after all batches; it gets null when every batch succeeded
            // or there were no events.
            callback?.invoke(error)
        }
    }

    companion object {
        private const val MAX_NUMBER_OF_EVENTS_TO_SEND: Int = 20
    }
}

/*
 * Caches analytics events per brand in EventManagerPreferences and uploads them to an event
 * manager endpoint. logEvent builds a JSON record and stores it. An upload of the brand's cache is
 * started by sendCachedLogsToEventManager in three cases: a conversation event, a domain change
 * through setDomain, or an auth change to AUTHENTICATED. It parses each cached string into a
 * JSONObject and posts the batch with EventManagerRequest. Token, pinning keys and domain are
 * shared mutable fields, and a brand's cache is cleared only after the request reports success.
 */
package com.evdedex.infra.eventmanager

import android.content.Context

import com.evdedex.infra.ICallback
import com.evdedex.infra.callbacks.AuthStateSubscription
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.network.http.requests.EventManagerRequest
import com.evdedex.infra.preferences.EventManagerPreferences

import org.json.JSONObject

open class EventManagerService {
    /**
     * These start as empty strings, and the code tests them with isNullOrEmpty, so both null and
     * empty mean unset.
     */
    private var conversationId: String? = ""
    private var brandId: String? = ""
    private var appId: String = ""
    private var domain: String? = ""
    private var lpToken: String? = ""

    /**
     * Only init sets this. logEvent reads it to initialise the preferences itself when init has
     * not run.
     */
    private var isInitialized = false
    /**
     * Taken from the authenticated consumer's authentication params. It is passed unchanged into
     * each request and may be null.
     */
    private var certificatePinningKeys: List<String>? = null

    private var eventManagerPreferences: EventManagerPreferences = EventManagerPreferences()

    companion object {
        private const val TAG = "EventManagerService"
    }

    fun init(applicationContext: Context, brandId: String, appId: String) {
        this.brandId = brandId
        this.appId = appId
        eventManagerPreferences.init(applicationContext)
        isInitialized = true
    }

    /**
     * Returns this so calls can be chained. The id is only added to CONVERSATION events.
     */
    fun setConversationId(conversationId: String?): EventManagerService {
        this.conversationId = conversationId
        return this
    }

    fun clearAllEvents() {
        eventManagerPreferences.clearAll()
    }

    fun setDomain(domain: String?) {
        // Setting a domain when none is set, or changing it, uploads cached events if a token and
        // brand are already known. Passing the same non-empty domain again does nothing.
        if (this.domain == null || this.domain!!.isEmpty() || this.domain != domain) {
            this.domain = domain
            if (!lpToken.isNullOrEmpty() && !brandId.isNullOrEmpty()) {
                sendCachedLogsToEventManager(brandId!!, lpToken!!, certificatePinningKeys)
            }
        }
    }

    fun subscribeToAuthStateChanges(consumerManager: ConsumerManager) {
        consumerManager.subscribeToAuthStateChanges(object : AuthStateSubscription {
            override fun onAuthStateChanged(
                oldState: ConsumerManager.AuthState,
                newState: ConsumerManager.AuthState,
                oldConsumer: Consumer?,
                newConsumer: Consumer?
            ) {
                if (newState == ConsumerManager.AuthState.AUTHENTICATED) {
                    // The consumer needs both brandId and lpToken. If either is missing, the
                    // stored token and pinning keys keep their previous values.
                    if (newConsumer?.brandId != null && newConsumer.lpToken != null) {
                        lpToken = newConsumer.lpToken
                        certificatePinningKeys = newConsumer.lpAuthenticationParams?.certificatePinningKeys
                        sendCachedLogsToEventManager(newConsumer.brandId!!, lpToken!!, certificatePinningKeys)
                    }
                }
            }
        })
    }

    /**
     * Sends the events cached for the given brand to the event manager
     */
    fun sendCachedLogsToEventManager(brandId: String, token: String, certificatePinningKeys: List<String>?) {
        // Each cached entry is a JSON object string. With no entries for the brand, only an info
        // line is logged.
        eventManagerPreferences.fetchLogsFromPreferences(brandId).also { events ->
            if (events.isNullOrEmpty()) {
                LPLog.i(TAG, "sendLogsToEventManager: No logs found in cache.")
            } else {
                val eventsJson = ArrayList<JSONObject>()
                events.forEach { event ->
                    eventsJson.add(JSONObject(event))
                }
                sendLogsToEventManager(brandId, token, eventsJson, certificatePinningKeys)
            }
        }

    }

    /**
     * The token argument is the one sent, but the guard below checks the lpToken field. So nothing
     * is sent until an authenticated consumer has set that field.
     */
    private fun sendLogsToEventManager(
        brandId: String,
        token: String,
        events: List<JSONObject>,
        certificatePinningKeys: List<String>?
    ) {
        try {
            // must have token to send logs
            if (lpToken.isNullOrEmpty()) {
                LPLog.e(
                    TAG,
                    ErrorCode.ERR_0000015B,
                    "sendLogsToEventManager: Failed to send logs to Event Manager. Missing Token"
                )
                return
            }

            // must have domain to send logs
            if (domain.isNullOrEmpty()) {
                // Falls back to the domain saved in app-level preferences and keeps it in the
                // field for later calls.
                domain = PreferenceManager.getInstance().getStringValue(
                    "site_settings_event_manager_domain_preference_key",
                    "appLevelPreferences",
                    null
                )

                if (domain.isNullOrEmpty()) {
                    LPLog.e(
                        TAG,
                        ErrorCode.ERR_0000015B,
                        "sendLogsToEventManager: Failed to send logs to Event Manager. Missing domain"
                    )
                    return
                }
            }

            LPLog.d(TAG, "sendLogsToEventManager: Sending logs to event manager....")
            val eventManagerRequest = EventManagerRequest(
                domain,
                brandId,
                token,
                events,
                certificatePinningKeys,
                object : ICallback<String, Exception> {
                    override fun onSuccess(result: String) {
                        LPLog.i(
                            TAG,
                            "sendLogsToEventManager: Successfully $result events by event manager. Clear events from cache"
                        )
                        // Only success clears the brand's cache. On error the events stay cached
                        // and are included in the next upload.
                        eventManagerPreferences.clearLogsFromPreferences(brandId)
                    }

                    override fun onError(error: Exception) {
                        LPLog.e(
                            TAG,
                            ErrorCode.ERR_0000015B,
                            "sendLogsToEventManager: Failed to send logs to event manager. {$error}"
                        )
                    }
                })

            // Any exception while building or starting the request is caught below and logged, and
            // the cache is kept.
            eventManagerRequest.execute()

        } catch (e: Exception) {
            LPLog.e(
                TAG,
                ErrorCode.ERR_0000015B,
                "sendLogsToEventManager: Failed to send logs to event manager. {$e}"
            )
        }
    }

    open fun logEvent(
        brandId: String,
        transactionId: String?,
        isSuccess: Boolean,
        event: Event,
        errorCode: String?,
        errorMessage: String?,
        context: Context
    ) {
        try {
            if (!isInitialized) {
                // Without init, this runs on every call, because isInitialized is never set here.
                eventManagerPreferences.init(context)
            }
            // Events without a transactionId are dropped and never cached.
            if (transactionId.isNullOrEmpty()) {
                LPLog.d(TAG, "No transactionId found. Ignore event")
                return
            }
            val eventData = JSONObject().apply {
                put("eventType", event.getEventName())
                put("timestamp", System.currentTimeMillis())
                put("accountId", brandId)
                put("transactionId", transactionId)
                put("channel", "inapp")
                put("v", "1.0")
                put("reporter", "mobile_sdk_android")
                put("value", isSuccess)
            }
            // When appId is empty, it is read from preferences keyed by brandId and kept in the
            // field. outboundNumber is only written in this branch.
            if (appId.isEmpty() && brandId.isNotEmpty()) {
                LPLog.d(TAG, "logEvent: Missing appId, trying to get it from shared preference.")
                appId = PreferenceManager.getInstance().getStringValue(
                    "APP_ID_PREFERENCE_KEY", brandId, ""
                )
                eventData.put("outboundNumber", appId)
            }
            // Set through setConversationId.
            if (event == Event.CONVERSATION && !conversationId.isNullOrEmpty()) {
                eventData.put("conversationId", conversationId)
            }
            if (!errorCode.isNullOrEmpty()) {
                eventData.put("errCode", errorCode)
            }
            if (!errorMessage.isNullOrEmpty()) {
                eventData.put("errMsg", errorMessage)
            }
            LPLog.d(TAG, "Logging event '${event.getEventName()}' with transactionId: $transactionId")
            // Every event is cached first; conversation events with a token also trigger an upload
            // of all events cached for the brand, this one included.
            eventManagerPreferences.addEventToLogPreferences(eventData.toString(), brandId)
            if (event == Event.CONVERSATION && !lpToken.isNullOrEmpty()) {
                sendCachedLogsToEventManager(brandId, lpToken!!, certificatePinningKeys)
            }

        } catch (e: Exception) {
            // Uses a different error code from upload failures, so caching failures can be told
            // apart in logs.
            LPLog.e(
                TAG,
                ErrorCode.ERR_0000015A,
                "Failed to log Event Manager event to log preferences"
            )
        }
    }
}

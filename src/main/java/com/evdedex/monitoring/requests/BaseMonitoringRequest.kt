/*
 * Sends a monitoring request whose JSON body carries identities, entry points and engagement
 * attributes, and retries failures with growing delays. Subclasses supply the URL pattern, the
 * concrete HttpRequest, response handling and error delivery. execute ties these together: it
 * builds the body, attaches a callback and hands the request to HttpHandler. The shared
 * MonitoringParamsCache provides domains, brand and install ids, and session and visitor ids for
 * the URL. It also receives a visitor id taken from an account-loading error before the same
 * request object is sent again. retryCounter is kept per instance and never reset.
 */
package com.evdedex.monitoring.requests

import android.content.Context
import android.text.TextUtils

import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * context is public so subclasses can read resources and package info from it.
 */
abstract class BaseMonitoringRequest(
    val context: Context, identities: List<LPMonitoringIdentity>?,
    monitoringParams: MonitoringParams?,
    authToken: String?
) {
    private val identities: List<LPMonitoringIdentity>?
    private val monitoringParams: MonitoringParams?

    val paramsCache: MonitoringParamsCache? =
        MonitoringFactory.getMonitoring().paramsCache
    private val authToken: String?
    private val baseSessionVisitorString = "&vid=%s&sid=%s"

    /**
     * Number of the next retry. Up to 4 retries are made, each one delayed by the
     * incremented counter value in seconds; after that the error callback is called.
     */
    private var retryCounter = 1

    init {
        this.identities = identities
        this.monitoringParams = monitoringParams
        this.authToken = authToken
    }

    /**
     * Called once per execute. The returned object is reused for every retry, so it keeps its body
     * and callback.
     */
    abstract fun getRequest(): HttpRequest

    /**
     * Returns a format pattern, not a finished URL. buildRequestUrl fills it with the shark
     * domain, brand id and app install id, in that order.
     */
    abstract fun getRequestUrl(): String

    private val idpAnonymousUrl: String
        get() = "https://" + paramsCache?.idpDomain

    abstract fun callErrorCallback(
        monitoringErrorType: MonitoringErrorType,
        exception: Exception?
    )

    abstract fun handleResponse(response: String)

    open fun execute() {
        val httpRequest = getRequest()
        // buildRequestBody is open, so a subclass override is what runs here, fed with the values
        // given to the constructor.
        val requestBody = buildRequestBody(identities, monitoringParams)
        httpRequest.setBody(LPJSONObjectBody(requestBody))
        LPLog.d(TAG, "Sending body: " + LPLog.mask(requestBody.toString(4)))
        httpRequest.setCallback(object : ICallback<String?, Exception?> {
            override fun onSuccess(result: String?) {
                // The parse here serves only logging. handleResponse receives the raw string even
                // when it is not valid JSON. A null result ends here without any callback.
                if (result != null) {
                    try {
                        val responseJsonObject = JSONObject(result)
                        LPLog.d(TAG, "Response: " + LPLog.mask(responseJsonObject.toString(4)))
                    } catch (e: JSONException) {
                        LPLog.w(TAG, "Error parsing response: " + LPLog.mask(result), e)
                    }
                    handleResponse(result)
                } else {
                    LPLog.w(TAG, "Error parsing response: value is null.")
                }
            }

            override fun onError(exception: Exception?) {
                // Code 20 carries a vid that replaces the cached visitor id. The URL is rebuilt so
                // the retry sends it.
                if (exception?.message != null && exception.message!!.contains("internalCode\":20")) { //Account is not loaded yet
                    extractAndSetVid(exception.message)
                    httpRequest.setUrl(buildRequestUrl()) //Set the new URL with the updated vid
                    LPLog.d(TAG, "Account is not loaded yet. Retry...")
                } else if (exception != null) {
                    LPLog.w(TAG, "Request error.", exception)
                }
                // Runs for every error, including code 20, so that case also uses up a retry.
                handleError(exception, httpRequest)
            }
        })
        HttpHandler.execute(httpRequest)
    }

    open fun handleError(exception: Exception?, httpRequest: HttpRequest) {
        if (retryCounter > 4) {
            LPLog.d(TAG, "Done with retries (retry number $retryCounter).")
            if (exception != null) {
                LPLog.e(TAG, ErrorCode.ERR_00000052, "Error: ", exception)
            }

            callErrorCallback(MonitoringErrorType.REQUEST_ERROR, exception)
        } else {
            retryCounter++

            LPLog.d(TAG, "Retry No. ${retryCounter - 1}")
            // Computed after the increment, so the first retry waits 2000 ms, not 1000.
            val delay = retryCounter * 1000
            HttpHandler.executeDelayed(httpRequest, delay)
        }
    }

    open fun buildRequestUrl(): String {
        var requestUrl = String.format(
            getRequestUrl(),
            paramsCache?.sharkDomain,
            paramsCache?.brandId,
            paramsCache?.appInstallId
        )
        // The suffix is added when either id exists. For example, visitor v1 and session s1 append
        // &vid=v1&sid=s1.
        if (paramsCache?.sessionId != null || paramsCache?.visitorId != null) {
            LPLog.d(
                TAG,
                "SessionId and VisitorId exist. Add them as request params (SessionId=" + paramsCache!!.sessionId + ", VisitorId=" + paramsCache!!.visitorId + ")"
            )
            requestUrl += String.format(
                baseSessionVisitorString,
                paramsCache!!.visitorId,
                paramsCache!!.sessionId
            )
        }
        return requestUrl
    }

    @Throws(JSONException::class)
    open fun buildRequestBody(
        identities: List<LPMonitoringIdentity>?,
        monitoringParams: MonitoringParams?
    ): JSONObject {
        val rootObject = JSONObject()
        val identitiesArray = JSONArray()

        // A null list gives an empty identities array. Each identity adds exactly one object.
        identities?.forEach { identity ->
            val identityObject = JSONObject()

            // if auth token and consumer id are not available - pass anonymous identity
            // (IDPs domain as issuer, original consumer id as sub if there is one)
            // otherwise send the issuer if it was provided, the consumer id as sub and the auth token
            if (TextUtils.isEmpty(identity.consumerId) && TextUtils.isEmpty(authToken)) {
                // acr is 0 in this branch and loa1 in the other.
                identityObject.put("acr", "0")

                val brandId = paramsCache?.brandId
                identityObject.put("iss", idpAnonymousUrl)
                val consumerId: String? = getOriginalConsumerId(brandId)
                if (consumerId != null && !consumerId.isBlank()) {
                    identityObject.apply {
                        this.put("sub", consumerId)
                    }
                }
            } else {
                if (!TextUtils.isEmpty(identity.issuer)) {
                    identityObject.put("iss", identity.issuer)
                }
                identityObject.put("acr", "loa1")
                // sub and tkn are added only when non-null. An empty but non-null consumer id
                // still goes in as sub when a token is present.
                identity.consumerId?.apply {
                    identityObject.put("sub", this)
                }
                authToken?.apply {
                    identityObject.put("tkn", this)
                }
            }
            identitiesArray.put(identityObject)
        }
        rootObject.put("identities", identitiesArray)

        //  get entry point from params
        val entryPointsArray = monitoringParams?.entryPoints
        // Entry points and engagement attributes are copied as they are when present; otherwise
        // their keys are left out.
        entryPointsArray?.apply {
            rootObject.put("entryPoints", this)
        }

        //  get engagement attributes from params
        val engagementAttributes = monitoringParams?.engagementAttributes
        engagementAttributes?.apply {
            rootObject.put("engagementAttributes", this)
        }

        return rootObject
    }

    private fun getOriginalConsumerId(brandId: String?): String? {
        // Yields null when no consumer is active, which leaves sub out of the anonymous identity.
        return if (Infra.instance.consumerManager.hasActiveConsumer()) {
            Infra.instance.consumerManager.activeConsumer?.originalConsumerId
        } else null
    }

    /**
     * Extracts the vid from the error message that arrives with 'internalCode\":20'
     * (account not loaded yet) and stores it as the visitor id.
     */
    fun extractAndSetVid(message: String?) {
        if (message != null) {
            // Everything after "body:" must parse as JSON with a message field. Whatever follows
            // "vid: " in that field becomes the visitor id; for example, "... vid: abc" stores
            // abc.
            val jsonStringMark0 = message.substringAfter("body:")
            val jsonObj1 = JSONObject(jsonStringMark0)
            val mess = jsonObj1.getString("message")
            val vid = mess.substringAfter("vid: ")
            paramsCache?.visitorId = vid
        }
    }

    companion object {
        private const val TAG = "BaseMonitoringRequest"
    }
}

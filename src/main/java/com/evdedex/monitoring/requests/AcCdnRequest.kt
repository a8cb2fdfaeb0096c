/*
 * Fetches an engagement's configuration from the AC CDN domain and applies it. execute builds the
 * URL from the cached domain and brand id plus the three constructor ids, sends a GET, and on
 * success passes the body to parseAcCdnResponse. Parsing sets the engagement language. It then
 * either stores a null welcome message for the brand or starts a GetWelcomeMessageRequest for the
 * window id. Failures are only logged.
 */
package com.evdedex.monitoring.requests

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.utils.LocaleUtils
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.model.ModelKeyNames
import org.json.JSONObject

class AcCdnRequest(
    private val campaignId: String?,
    private val engagementId: String?,
    private val engagementRevision: String?
) {
    /**
     * Read from the monitoring instance once, at construction. Both the URL and the brand id used
     * during parsing come from it.
     */
    private var mParamsCache: MonitoringParamsCache? = MonitoringFactory.getMonitoring().paramsCache

    private fun getConfiguredWelcomeMessage(windowId: String) {
        GetWelcomeMessageRequest(windowId).execute()
    }

    fun execute() {
        val requestUrl = requestUrl
        LPLog.d(TAG, "acCdn request url: $requestUrl")
        val httpRequest = HttpGetRequest(requestUrl, LPTraceType.ACCDN_ENGAGEMENT_REQ)
        httpRequest.setCallback(object : ICallback<String, Exception> {
            override fun onSuccess(response: String) {
                LPLog.d(TAG, "AcCdn response: $response")
                this@AcCdnRequest.parseAcCdnResponse(response)
            }

            override fun onError(exception: Exception) {
                LPLog.e(TAG, ErrorCode.ERR_00000050, "Failed to get engagement language.", exception)
            }
        })
        HttpHandler.execute(httpRequest)
    }

    val requestUrl: String
        get() = String.format(
            "https://%1\$s/api/account/%2\$s/configuration/le-campaigns/campaigns/%3\$s/engagements/%4\$s/revision/%5\$s",
            mParamsCache?.acCdnDomain,
            mParamsCache?.brandId,
            campaignId,
            engagementId,
            engagementRevision
        )

    fun parseAcCdnResponse(acCdnResponse: String) {
        try {
            val json = JSONObject(acCdnResponse)
            // getString throws when the language key is missing. That skips the window handling
            // below and goes to the catch.
            val language = json.getString(ModelKeyNames.LANGUAGE)
            LocaleUtils.getInstance().setEngagementLanguageCode(language)
            // optString yields an empty string when the key is absent, so a missing window id
            // takes the first branch.
            val windowId = json.optString(ModelKeyNames.WINDOW_ID)
            if (windowId.length <= 0) {
                val brandId = mParamsCache?.brandId
                if (brandId != null) {
                    // Stores an explicit null under the brand id instead of fetching a message.
                    // Nothing is written when the brand id is null.
                    MonitoringFactory.getMonitoring().welcomeMessageMap.put(brandId, null)
                }
            } else {
                getConfiguredWelcomeMessage(windowId)
            }
        } catch (e: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_00000051, "Failed to parse engagement language.", e)
        }
    }

    companion object {
        private const val TAG = "ACCDNRequest"
    }
}

/*
 * Requests engagements by POSTing the base body plus client properties, then caches what the
 * response yields and reports it on the main thread. handleResponse stores session and visitor
 * ids, requires a connector id from the first engagement detail, caches identities and entry
 * points, and posts success to the EngagementCallback. On a non-refresh fetch it then reads the
 * first engagement's campaign, engagement and revision ids from the raw response. With these it
 * starts an AcCdnRequest for the engagement language. Errors from the base retry logic also reach
 * the callback on the main thread.
 */
package com.evdedex.monitoring.requests

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.monitoring.R
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.model.EngagementWithSession
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.model.ModelKeyNames
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse

import org.json.JSONException
import org.json.JSONObject

/**
 * identities and monitoringParams are also kept here because the base class holds its copies
 * privately. handleResponse caches them.
 */
class GetEngagementRequest(
    context: Context, private val identities: List<LPMonitoringIdentity>?, private val monitoringParams: MonitoringParams?, authToken: String?,
    private val callback: EngagementCallback, private val isRefreshEngagement: Boolean
) :
    BaseMonitoringRequest(context, identities, monitoringParams, authToken) {
    override fun getRequestUrl(): String {
        // A string resource that buildRequestUrl uses as its format pattern.
        return context.getResources().getString(R.string.get_engagement_url)
    }

    override fun getRequest(): HttpRequest {
        return HttpPostRequest(buildRequestUrl(), LPTraceType.SHARK_GET_ENGAGEMENT_REQ)
    }

    @Throws(JSONException::class)
    override fun buildRequestBody(
        identities: List<LPMonitoringIdentity>?,
        monitoringParams: MonitoringParams?
    ): JSONObject {
        val rootObject = super.buildRequestBody(identities, monitoringParams)

        //  add client properties to request
        rootObject.put("clientProperties", buildClientProperties())
        return rootObject
    }

    @Throws(JSONException::class)
    private fun buildClientProperties(): JSONObject {
        val clientProperties = JSONObject()
        clientProperties.put("os", "ANDROID")
        clientProperties.put("osVersion", Build.VERSION.RELEASE)
        // Stays "Unavailable" if the package manager cannot find this app's own package.
        var appVersion = "Unavailable"
        try {
            val pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            appVersion = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // NameNotFoundException checking the version
        }
        clientProperties.put("appVersion", appVersion)
        clientProperties.put("deviceFamily", "MOBILE")
        return clientProperties
    }

    override fun handleResponse(response: String) {
        // Parsing json String into EngagementWithSession object
        val engagementWithSession: EngagementWithSession = EngagementWithSession(response)

        // Session and visitor ids are stored before the connector check, so they stay cached even
        // when the response is then rejected. The next buildRequestUrl appends them.
        paramsCache?.setSessionId(engagementWithSession.getSessionId())
        paramsCache?.setVisitorId(engagementWithSession.getVisitorId())

        //  get connector id from EngagementDetails list
        try {
            // A null details list or an empty one (index 0) stops processing with
            // PARAMETER_MISSING; both cases surface as a NullPointerException caught here.
            val connectorId =
                engagementWithSession.getEngagementDetailsList()!!.getOrNull(0)!!.getConnectorId()
            paramsCache?.setConnectorId(connectorId)
        } catch (e: NullPointerException) {
            callErrorCallback(
                MonitoringErrorType.PARAMETER_MISSING,
                IllegalArgumentException("No connectorId because EngagementDetails is null")
            )
            return
        }

        // cache the request identities if they exist
        if (identities != null && !identities.isEmpty()) {
            paramsCache?.setMonitoringIdentities(ArrayList(identities))
        }

        //  cache the entry points from the monitoring params
        val entryPoints = monitoringParams?.getEntryPoints()
        // length is the JSONArray element count. An empty array leaves any earlier cached entry
        // points in place.
        if (entryPoints != null && entryPoints.length() > 0) {
            paramsCache?.setEntryPoints(entryPoints)
        }

        // return result to callback
        MonitoringFactory.getMonitoring().postOnMainThread(Runnable {
            callback.onSuccess(LPEngagementResponse(engagementWithSession))
        })
        // Refreshes skip the language and welcome-message lookup.
        if (isRefreshEngagement) {
            return
        }
        getEngagementLanguage(response)
    }

    /**
     * The base retry logic calls this after the last retry, and handleResponse calls it for a
     * missing connector id. Both paths deliver on the main thread.
     */
    override fun callErrorCallback(monitoringErrorType: MonitoringErrorType, exception: Exception?) {
        MonitoringFactory.getMonitoring()
            .postOnMainThread(Runnable { callback.onError(monitoringErrorType, exception) })
    }

    private fun getEngagementLanguage(engagementResponse: String) {
        var campaignId: String = ""
        var engagementId: String = ""
        var engagementRevision: String = ""

        try {
            val json = JSONObject(engagementResponse)
            val engagementDetails = json.getJSONArray(ModelKeyNames.ENGAGEMENT_DETAILS)
            // Only the first engagement detail is used, the same source as the connector id. It is
            // parsed again from its string form.
            val engagement = JSONObject(engagementDetails.get(0).toString())
            campaignId = engagement.getString(ModelKeyNames.CAMPAIGN_ID)
            engagementId = engagement.getString(ModelKeyNames.ENGAGEMENT_ID)
            engagementRevision = engagement.getString(ModelKeyNames.ENGAGEMENT_REVISION)
        } catch (e: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_00000053, "Failed to parse engagement details.", e)
            // On any parse failure no AcCdnRequest is sent. The success callback has already fired
            // by this point.
            return
        }

        val acCdnRequest = AcCdnRequest(campaignId, engagementId, engagementRevision)

        acCdnRequest.execute()
    }

    companion object {
        private const val TAG = "GetEngagementRequest"
    }
}

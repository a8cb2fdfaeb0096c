/*
 * Last step of the engagement chains. It sends GetEngagementRequest with the identities, params
 * and refresh flag given at construction, plus an optional token taken from the incoming
 * arguments. The callback is passed straight to the request.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.requests.GetEngagementRequest
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback

/**
 * sending GetEngagement request to monitoring
 */
internal class GetEngagementTask(
    private val context: Context,
    private val identities: List<LPMonitoringIdentity>?,
    private val monitoringParams: MonitoringParams?,
    private val callback: EngagementCallback,
    private val isRefreshEngagement: Boolean
): MonitoringTaskHandler {
    override fun execute(args: Map<String, Any?>) {
        LPLog.i(TAG, "executeNextTask: Starting GetEngagementTask")
        // Only a non-empty String under "token" is used. A missing key, an empty string or another
        // type all give null, as when CSDSTask calls this with no arguments.
        val lpAuthenticationParams = args["token"]?.let {
            if (it is String && it.isNotEmpty())
                it
            else
                null
        }
        GetEngagementRequest(context,
            identities,
            monitoringParams,
            lpAuthenticationParams as String?,
            callback,
            isRefreshEngagement).execute()
    }

    companion object {
        private const val TAG = "GetEngagementTask"
    }
}

/*
 * Entry point that picks and starts the right task chain for an engagement or SDE request. It owns
 * one MonitoringTaskHolder built from the same brand, context and cache. Each call builds a fresh
 * chain and executes it at once, and results arrive only through the callback passed in.
 */
package com.evdedex.monitoring.connection

import android.content.Context
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.SdeCallback

internal class MonitoringTasksExecutor(private val brandId: String,
                                       private val context: Context,
                                       private val paramsCache: MonitoringParamsCache) {

    private var monitoringTaskHolder: MonitoringTaskHolder = MonitoringTaskHolder(brandId, context, paramsCache)

    fun runEngagementTask(lpAuthenticationParams: LPAuthenticationParams?,
                          identities: List<LPMonitoringIdentity>?,
                          monitoringParams: MonitoringParams?,
                          callback: EngagementCallback,
                          isRefreshEngagement: Boolean) {

        // Authentication params decide the chain. When present, the path is CSDS, ACCDN, IDP, then
        // GetEngagement; when null, it is CSDS then GetEngagement with no token.
        if (lpAuthenticationParams != null) {
            monitoringTaskHolder.constructAuthEngagementTasks(
                lpAuthenticationParams,
                identities,
                monitoringParams,
                callback,
                isRefreshEngagement
            ).execute()
        } else {
            monitoringTaskHolder.constructUnAuthEngagementTasks(
                identities,
                monitoringParams,
                callback,
                isRefreshEngagement
            ).execute()
        }
    }

    /**
     * SDE sending never uses authentication and always runs CSDS followed by SendSDETask.
     */
    fun runSendSdeTask(identities: List<LPMonitoringIdentity>?, monitoringParams: MonitoringParams?, callback: SdeCallback) {
        monitoringTaskHolder.constructSendSDETasks(
            monitoringParams,
            identities,
            callback
        ).execute()
    }
}

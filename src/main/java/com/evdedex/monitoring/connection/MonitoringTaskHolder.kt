/*
 * Builds the task chains that MonitoringTasksExecutor runs, and each chain begins with a CSDSTask
 * that starts its successor only on success. The authenticated engagement chain runs CSDS, then
 * the ACCDN connector lookup, then IdpTask, then GetEngagementTask. The unauthenticated chain goes
 * from CSDS straight to GetEngagementTask, and the SDE chain goes from CSDS to SendSDETask. All
 * chains share one paramsCache, which CSDSTask fills with domains that later tasks read. Nothing
 * runs until execute is called on the returned head task.
 */
package com.evdedex.monitoring.connection

import android.content.Context
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.tasks.ACCDNConnectorsTask
import com.evdedex.monitoring.connection.tasks.CSDSTask
import com.evdedex.monitoring.connection.tasks.GetEngagementTask
import com.evdedex.monitoring.connection.tasks.IdpTask
import com.evdedex.monitoring.connection.tasks.SendSDETask
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.SdeCallback
import com.evdedex.monitoring.utils.DomainBuilder

internal class MonitoringTaskHolder(
    private val brandId: String,
    private val context: Context,
    private val paramsCache: MonitoringParamsCache,
) {

    /**
     * Each task holds its successor, so the chain is built from the inside out and the outermost
     * CSDSTask is returned. Null is passed as CSDSTask's authentication params, so the CSDS
     * request gets no pinning keys even though lpAuthenticationParams are available.
     */
    fun constructAuthEngagementTasks(lpAuthenticationParams: LPAuthenticationParams,
                                     identities: List<LPMonitoringIdentity>?,
                                     monitoringParams: MonitoringParams?,
                                     callback: EngagementCallback,
                                     isRefreshEngagement: Boolean): MonitoringTaskHandler {
        return CSDSTask(
            brandId,
            DomainBuilder.getCsdsDomain(context,brandId),
            paramsCache,
            null,
            callback,
            nextTask = ACCDNConnectorsTask(
                brandId,
                lpAuthenticationParams,
                paramsCache,
                callback,
                IdpTask(
                    brandId,
                    context,
                    lpAuthenticationParams,
                    paramsCache,
                    callback,
                    nextTask = GetEngagementTask(
                        context,
                        identities,
                        monitoringParams,
                        callback,
                        isRefreshEngagement
                    )
                )
            )
        )
    }

    /**
     * There is no authentication step here, so SendSDETask is started directly once CSDS domains
     * are cached.
     */
    fun constructSendSDETasks(monitoringParams: MonitoringParams?,
                              identities: List<LPMonitoringIdentity>?,
                              callback: SdeCallback): MonitoringTaskHandler {
        return CSDSTask(
            brandId,
            DomainBuilder.getCsdsDomain(context,brandId),
            paramsCache,
            null,
            callback,
            nextTask = SendSDETask(
                context,
                identities,
                monitoringParams,
                callback
            )
        )
    }

    /**
     * This is the authenticated chain without ACCDN and IDP. CSDSTask calls GetEngagementTask with
     * an empty argument map, so no token is sent.
     */
    fun constructUnAuthEngagementTasks(identities: List<LPMonitoringIdentity>?,
                                       monitoringParams: MonitoringParams?,
                                       callback: EngagementCallback,
                                       isRefreshEngagement: Boolean): MonitoringTaskHandler {
        return CSDSTask(
            brandId,
            DomainBuilder.getCsdsDomain(context,brandId),
            paramsCache,
            null,
            callback,
            nextTask = GetEngagementTask(
                context,
                identities,
                monitoringParams,
                callback,
                isRefreshEngagement
            )
        )
    }
}

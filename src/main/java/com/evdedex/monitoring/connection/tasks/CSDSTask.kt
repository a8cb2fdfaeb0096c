/*
 * Starts each chain built by MonitoringTaskHolder. It fetches the map of service domains from
 * CSDS, stores it in paramsCache, then starts the next task. A null or empty map and a request
 * error both stop the chain and report CSDS_ERROR to the callback on the main thread.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.ICallback
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.requests.CSDSRequest
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPSdeResponse

/**
 * call CSDS and execute next task after execute
 */
internal class CSDSTask(private val brandId: String,
                        private val domain: String,
                        val paramsCache: MonitoringParamsCache,
                        private val lpAuthenticationParams: LPAuthenticationParams?,
                        val callback: IMonitoringCallback<out LPSdeResponse, Exception>,
                        val nextTask: MonitoringTaskHandler) : MonitoringTaskHandler{
    override fun execute(args : Map<String, Any?>) {

        LPLog.i(TAG, "executeNextTask: Starting CSDSTask")

        CSDSRequest(
            domain,
            brandId,
            lpAuthenticationParams?.certificatePinningKeys,
            object : ICallback<HashMap<String, String>, Exception> {
                override fun onSuccess(csdsUrls: HashMap<String, String>?) {
                    if (csdsUrls != null && !csdsUrls.isEmpty()) {
                        LPLog.i(TAG, csdsUrls.toString())
                        // The cache must be updated before the next task runs, because later tasks
                        // such as ACCDNConnectorsTask read their domains from it.
                        paramsCache.updateCsdsDomains(csdsUrls)
                        LPLog.d(TAG, "Calling the next request...")
                        // Called with no arguments, so the next task receives an empty map.
                        nextTask.execute()
                    } else {
                        // csdsUrls is null / empty
                        LPLog.e(TAG, ErrorCode.ERR_0000000D, "execute: Received empty CSDS domain map")
                        // Null is passed as the exception, so callbacks must accept a missing
                        // cause.
                        MonitoringFactory.monitoring.postOnMainThread { callback.onError(MonitoringErrorType.CSDS_ERROR, null) }
                    }
                }

                override fun onError(exception: Exception) {
                    LPLog.e(TAG, ErrorCode.ERR_0000000E, "onError: ", exception)
                    MonitoringFactory.monitoring.postOnMainThread { callback.onError(MonitoringErrorType.CSDS_ERROR, exception) }
                }
            }).execute()
    }

    companion object {
        private const val TAG = "CSDSTask"
    }
}

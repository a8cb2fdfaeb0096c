/*
 * Authenticates against the identity-provider domain held in the params cache, using a connector
 * id taken from the task arguments. On success it passes the consumer's token to the next task in
 * the chain. Any failure, including a missing domain, goes to the caller's callback as an
 * IDP_ERROR through postOnMainThread.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.callbacks.AuthCallBack
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.model.errors.AuthError
import com.evdedex.infra.network.http.requests.AuthRequest
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPSdeResponse

internal class IdpTask(
    private val brandId : String,
    private val context: Context,
    private val lpAuthenticationParams : LPAuthenticationParams,
    private val paramsCache: MonitoringParamsCache,
    private val callback: IMonitoringCallback<out LPSdeResponse, Exception>,
    val nextTask: MonitoringTaskHandler
): MonitoringTaskHandler {

    private val TAG = IdpTask::class.java.simpleName
    private  var connectorId : String? = null



    override fun execute(args: Map<String, Any?>) {
        LPLog.i(TAG, "executeNextTask: Starting $TAG")
        // A missing key gives null, which is passed to the request unchanged.
        connectorId = (args["connectorId"] as String?)

        // takeIf turns an empty domain into null, so both null and empty stop the task before any
        // request is built.
        val domain: String?  = paramsCache.getIdpDomain().takeIf { it.isNullOrEmpty().not() }
        if (domain == null) { onTaskError(Exception("Domain not found")); return }

        val o = object : AuthCallBack {
            override fun onAuthSuccess(consumer: Consumer) {
                LPLog.i(TAG, "On Auth success: ${LPLog.mask(consumer)}")
                // The next task receives only the "token" key; nothing else from args is
                // forwarded.
                nextTask.execute(mapOf("token" to  consumer.lpToken))
            }

            override fun onAuthFailed(error: AuthError) {
                LPLog.w(TAG, "onAuthFailed: $error")
                // A failure with no exception attached is reported with a generic exception.
                onTaskError(error.exception ?: Exception("Authentication failed"))
            }

            // Consumer switches do nothing here, so the chain neither advances nor reports an
            // error.
            override fun onConsumerSwitch(oldConsumer: Consumer, newConsumer: Consumer) {

            }
        }

        // The callback object o alone decides whether the chain continues or ends in an error.
        AuthRequest(context,brandId,domain,lpAuthenticationParams,paramsCache.getHostVersion(),lpAuthenticationParams.certificatePinningKeys,null,
            connectorId,false,o,).authenticate()
    }

    private fun onTaskError(exception: Exception) {
        // Both the missing-domain path and the auth-failure path report through here, so onError
        // is posted the same way in either case.
        MonitoringFactory.getMonitoring().postOnMainThread{
            callback.onError(MonitoringErrorType.IDP_ERROR,exception)
        }
    }
}

/*
 * Finds the connector that matches the authentication issuer before handing control to the next
 * task. It fetches the connector list from the AC CDN domain held in paramsCache and picks the
 * entry whose configuration issuerDisplayName equals the issuer name. That entry's id goes to the
 * next task as "connectorId". Any failure ends the chain and is posted to the callback on the main
 * thread as ACCDN_ERROR.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.ICallback
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.requests.ACCDNConnectorsRequest
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPSdeResponse
import org.json.JSONArray
import org.json.JSONException

/**
 * Get the connector information from the CDN
 */
internal class ACCDNConnectorsTask(private val brandId: String,
                                   private val lpAuthenticationParams: LPAuthenticationParams,
                                   private val paramsCache: MonitoringParamsCache,
                                   private val callback: IMonitoringCallback<out LPSdeResponse, Exception>,
                                   val nextTask: MonitoringTaskHandler) : MonitoringTaskHandler{

    override fun execute(args: Map<String, Any?>) {
        // With no usable issuer name there is nothing to match, so the request is skipped and the
        // next task runs without a connectorId.
        if (getIssuerName() == null) {
            nextTask.execute()
            return
        }

        LPLog.i(TAG, "executeNextTask: Starting ACCDNConnectorsTask")
        val certificatePinningKeys = lpAuthenticationParams.certificatePinningKeys
        // A null or empty domain counts as missing, and the chain stops with an error. The cache
        // must already hold this domain from the earlier CSDS step.
        val acCdnDomain = paramsCache.acCdnDomain.takeIf { !it.isNullOrEmpty() }
        if (acCdnDomain == null) {
            onTaskError(java.lang.Exception("Domain not found"))
            return
        }

        ACCDNConnectorsRequest(
            acCdnDomain,
            brandId,
            certificatePinningKeys,
            object : ICallback<String?, Exception> {
                override fun onSuccess(accdnConnectorsResponse: String?) {
                    LPLog.i(TAG, "Successfully got connector information: $accdnConnectorsResponse")
                    // An empty body is not an error: the chain goes on, but without a connectorId
                    // argument.
                    if (accdnConnectorsResponse.isNullOrEmpty()) {
                        nextTask.execute()
                        return
                    }
                    try {
                        val connectorsDataJson = JSONArray(accdnConnectorsResponse)
                        // connectorId is null when no entry matches, and it is still passed under
                        // the key. Malformed JSON or a non-object element falls into the catch
                        // below and stops the chain.
                        val connectorId: String? = extractConnectorId(connectorsDataJson)
                        nextTask.execute(mapOf("connectorId" to connectorId))
                    } catch (e: java.lang.Exception) {
                        onTaskError(e)
                    }
                }

                override fun onError(exception: Exception) {
                    onTaskError(exception)
                }
            }).execute()
    }

    @Throws(JSONException::class)
    private fun extractConnectorId(data: JSONArray): String? {
        var connectorId: String? = null
        val issuerNameFromCache: String? = getIssuerName()
        for (i in 0 until data.length()) {
            val currentObject = data.getJSONObject(i)
            if (currentObject.has("id") && currentObject.has("configuration")) {
                val configuration = currentObject.getJSONObject("configuration")

                if (issuerNameFromCache != null && configuration.has("issuerDisplayName")
                    && issuerNameFromCache.equals(configuration.getString("issuerDisplayName"), ignoreCase = true)) {
                    connectorId = currentObject["id"].toString()
                    LPLog.i(TAG, "Found valid connector id of " + issuerNameFromCache + ": " + connectorId)
                    // Once found, break the loop
                    break
                }
            }
        }
        return connectorId
    }

    private fun getIssuerName(): String? {
        val displayName = lpAuthenticationParams.issuerDisplayName
        // Blank names such as "  " are treated the same as null.
        return if (displayName.isNullOrBlank()) null else displayName
    }

    private fun onTaskError(exception: java.lang.Exception) {
        LPLog.e(
            TAG,
            ErrorCode.ERR_00000163,
            "Failed to get connector information: $exception"
        )
        MonitoringFactory.monitoring.postOnMainThread {
            callback.onError(
                MonitoringErrorType.ACCDN_ERROR,
                exception
            )
        }
    }

    companion object {
        private const val TAG = "ACCDNConnectorsTask"
    }
}

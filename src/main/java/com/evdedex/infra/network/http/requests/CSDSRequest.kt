package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import org.json.JSONObject

/**
 * Asks CSDS, the account's service discovery, for the domains of its services: the callback gets
 * a map of service name to domain ("baseURIs" of the answer), or the error.
 */
class CSDSRequest(
    private val domain: String?,
    private val brandId: String?,
    private val certificatePinningKeys: List<String>?,
    private val callback: ICallback<HashMap<String, String>, Exception>
) : Command {

    override fun execute() {
        val url = String.format("https://%s/api/account/%s/service/baseURI.json?version=1.0", domain, brandId)
        LPLog.d(TAG, "CSDS url: $url")
        val request = HttpGetRequest(url, LPTraceType.HTTP_REQUEST)
        request.certificatePinningKeys = certificatePinningKeys
        request.setCallback(object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) {
                val domains = try {
                    parse(value)
                } catch (e: Exception) {
                    callback.onError(e)
                    return
                }
                callback.onSuccess(domains)
            }

            override fun onError(exception: Exception?) {
                callback.onError(exception ?: Exception("CSDS request failed"))
            }
        })
        HttpHandler.execute(request)
    }

    private fun parse(response: String?): HashMap<String, String> {
        val domains = HashMap<String, String>()
        if (response.isNullOrEmpty()) return domains
        val baseUris = JSONObject(response).optJSONArray("baseURIs") ?: return domains
        for (i in 0 until baseUris.length()) {
            val entry = baseUris.optJSONObject(i) ?: continue
            val service = entry.optString("service")
            val baseUri = entry.optString("baseURI")
            if (service.isNotEmpty() && baseUri.isNotEmpty()) domains[service] = baseUri
        }
        return domains
    }

    companion object {
        private const val TAG = "CSDSRequest"
    }
}

/*
 * Builds the account's CSDS URL, runs it as a pinned GET through HttpHandler and turns the
 * answer's top-level fields into the callback's map; every outcome, parse failures included,
 * reaches the callback on HttpHandler's background thread.
 */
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
 * the answer's map of service name to domain, or the error.
 */
class CSDSRequest(
    private val domain: String?,
    private val brandId: String?,
    private val certificatePinningKeys: List<String>?,
    private val callback: ICallback<HashMap<String, String>, Exception>
) : Command {

    override fun execute() {
        val url = String.format("https://%s/api/account/%s/csds", domain, brandId)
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
                // The callback's onError always gets a non-null exception.
                callback.onError(exception ?: Exception("CSDS request failed"))
            }
        })
        HttpHandler.execute(request)
    }

    private fun parse(response: String?): HashMap<String, String> {
        val domains = HashMap<String, String>()
        if (response.isNullOrEmpty()) return domains
        val answer = JSONObject(response)
        // Empty values are dropped: {"a":"x.example.com","b":""} gives {a=x.example.com}; an empty
        // answer gives an empty map, not an error.
        for (service in answer.keys()) {
            val domain = answer.optString(service)
            if (domain.isNotEmpty()) domains[service] = domain
        }
        return domains
    }

    companion object {
        private const val TAG = "CSDSRequest"
    }
}

/*
 * Turns a list of spans into one OTLP trace JSON document and posts it to the configured endpoint.
 * export wraps the spans with the fixed resource through OtelUtils.createTrace and converts the
 * result to a Gson JsonObject. It then hands that object to getHttpPostRequest, which attaches the
 * body, the JSON headers and a callback that only logs the outcome. sendPostRequest sets the
 * timeout and passes the request to HttpHandler. No state is kept between calls beyond the
 * endpoint and resource given at construction.
 */
package com.evdedex.infra.otel.exporters

import com.google.gson.Gson
import com.google.gson.JsonObject

import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.OtelUtils
import com.evdedex.infra.otel.models.OtlpResource
import com.evdedex.infra.otel.models.OtlpSpan
import com.evdedex.infra.otel.models.OtlpTraceSpan

internal class OtlpHttpExporter(private val mEndpoint: String, private val mResource: OtlpResource) : OtlpExporter {

    companion object {
        /**
         * 30 * 1000 gives 30000, which sendPostRequest assigns to each request's timeout.
         */
        private const val CONNTECTION_TIMEOUT = 30 * 1000
        private const val TAG = "OtlpHttpExporter"
    }

    private fun addHeaders(httpPostRequest: HttpPostRequest) {
        httpPostRequest.addHeader("Content-type", "application/json")
        httpPostRequest.addHeader("Accept", "application/json")
    }

    private fun getHttpPostRequest(requestBody: JsonObject): HttpPostRequest {
        val httpPostRequest = HttpPostRequest(mEndpoint, LPTraceType.NOT_TRACKING)
        httpPostRequest.setBody(OtlpJsonObjectBody(requestBody))
        addHeaders(httpPostRequest)

        // Success and failure are only logged, so a failed export is neither retried nor reported
        // to the caller.
        httpPostRequest.setCallback(object: ICallback<String, Exception> {
            override fun onSuccess(obj: String?) {
                LPLog.d(TAG, "onSuccess")
            }

            override fun onError(error: Exception?) {
                LPLog.d(TAG, "onError")
            }
        })

        return httpPostRequest
    }

    private fun sendPostRequest(httpPostRequest: HttpPostRequest) {
        LPLog.d(TAG, "Otel sendPostRequest: url : ${httpPostRequest.url}")
        httpPostRequest.timeout = CONNTECTION_TIMEOUT
        HttpHandler.execute(httpPostRequest)
    }

    override fun export(spans: List<OtlpSpan>) {
        val otlpSpanData = OtelUtils.createTrace(mResource, spans)

        val json = Gson()

        // A missing trace serializes to JsonNull and is rejected below
        val jsonElement = json.toJsonTree(otlpSpanData, OtlpTraceSpan::class.java)
        val body = if (jsonElement is JsonObject) jsonElement else throw IllegalStateException("Not a JSON Object: $jsonElement")

        LPLog.d(TAG, "Otel export body: ${body}")

        val httpPostRequest = getHttpPostRequest(body)
        sendPostRequest(httpPostRequest)
    }
}

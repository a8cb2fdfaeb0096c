/*
 * Every mode takes chain.request(), optionally rebuilds it, and calls proceed exactly once. Mode 0
 * reads the shared MapboxApi session and token on every request, so later changes to them apply to
 * later calls. Mode 1 reads ApiGlobals the same way.
 */
package com.radiusnetworks.flybuy.api.mapbox.interceptors

import com.radiusnetworks.flybuy.api.ApiGlobals
import com.radiusnetworks.flybuy.api.mapbox.MapboxApi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * [kind] selects the behaviour: 0 adds the Mapbox session and access tokens, 1 adds the
 * customer API token header, anything else forces cached responses.
 */
class MapboxRequestInterceptor(@JvmField val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        when (kind) {
            0 -> {
                val original = chain.request()
                val urlBuilder = original.url.newBuilder()
                    .addQueryParameter("session_token", MapboxApi.sessionId.toString())
                if (MapboxApi.tokenKey.isNotEmpty()) {
                    urlBuilder.addQueryParameter("access_token", MapboxApi.tokenKey)
                }
                val request = urlBuilder.let { builder ->
                    original.newBuilder()
                        .url(builder.build())
                        .build()
                }
                return chain.proceed(request)
            }
            1 -> {
                val original = chain.request()
                // A whitespace-only token counts as absent, and the request then passes through
                // unchanged.
                return if (ApiGlobals.customerApiToken.isNotBlank()) {
                    val request = original.newBuilder()
                        .header(
                            "Authorization",
                            String.format("Token token=\"%s\"", ApiGlobals.customerApiToken)
                        )
                        .build()
                    chain.proceed(request)
                } else {
                    chain.proceed(original)
                }
            }
            else -> {
                // header replaces any existing Cache-Control. With only-if-cached, OkHttp answers
                // from cache and accepts entries up to 60 seconds stale; with no usable entry it
                // returns 504 without touching the network.
                val request = chain.request().newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=60")
                    .build()
                return chain.proceed(request)
            }
        }
    }
}

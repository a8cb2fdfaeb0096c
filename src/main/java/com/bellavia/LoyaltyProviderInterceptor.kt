/*
 * Rewrites the API version in outgoing request paths according to the loyalty provider configured
 * for the current locale. The locale picks a preference key, the provider string picks a version,
 * and that version replaces the first "v2" path segment. Every other part of the request is passed
 * on unchanged. Example: provider SessionM under Locale.US turns /api/v2/points into
 * /api/v1/points.
 */
package com.bellavia

import java.io.IOException
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoyaltyProviderInterceptor(val config: LoyaltyConfig) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        val preferences = config.preferences
        val locale: Locale = config.locale()
        // Only exact Locale.CANADA and Locale.US match, so any other region or language, such as
        // French Canada, yields an empty provider and no rewrite.
        val provider: String =
            when (locale) {
                Locale.CANADA -> preferences.getValue("loyalty_provider_ca")
                Locale.US -> preferences.getValue("loyalty_provider_us")
                else -> ""
            }
        val apiVersion: String? =
            when (provider) {
                "SessionM" -> "v1"
                "CrowdTwist" -> "v2"
                else -> null
            }
        if (apiVersion != null) {
            val pathSegments = request.url.pathSegments
            val v2Index = pathSegments.indexOf("v2")
            if (v2Index != -1 && request.url.pathSegments[v2Index] == "v2") {
                val urlBuilder =
                    request.url.newBuilder()
                // OkHttp's setPathSegment encodes the segment and rejects "." and ".." segments,
                // which would change which path the request points at.
                urlBuilder.setPathSegment(v2Index, apiVersion)
                val newUrl: HttpUrl = urlBuilder.build()
                builder.url(newUrl)
            }
        }
        return chain.proceed(builder.build())
    }
}

package com.bellavia

import com.datadog.android.api.InternalLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import com.datadog.android.api.InternalLogger.Target as LogTarget

/**
 * Interceptor that compresses the request's body using the GZIP compression algorithm.
 */
class GzipRequestInterceptor(val internalLogger: InternalLogger) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Check if the request has a body and is not already compressed
        val requestBody = request.body()
        // Requests without a body, already encoded, or with a body of the excluded type are passed
        // through untouched to avoid double compression.
        if (requestBody == null || request.c.get("Content-Encoding") != null || requestBody is okhttp3.b) {
            return chain.proceed(request)
        }

        // If building the compressed request fails, the warning is logged and the original
        // uncompressed request is sent, so a compression error never blocks the call.
        try {
            // Modify the request to include the "Content-Encoding: gzip" header
            val requestBuilder = request.newBuilder()
            requestBuilder.c("Content-Encoding", "gzip")

            // Replace the request's body with a compressed version of the body
            request = requestBuilder.method(request.method(), GzipRequestBody(requestBody)).build()
        } catch (e: Exception) {
            LoggerExtensions.log(
                internalLogger,
                LoggerLevel.WARN,
                listOf(
                    LogTarget.MAINTAINER,
                    LogTarget.TELEMETRY
                ),
                EncodingFailedMessage.INSTANCE,
                e,
                48
            )
        }

        return chain.proceed(request)
    }
}

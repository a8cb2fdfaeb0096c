/*
 * Adds a correlation-id header to each outgoing OkHttp request, with a fixed prefix followed by
 * the current UTC time to the millisecond, then passes the rebuilt request on down the chain.
 */
package com.bellavia

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CorrelationIdInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        // A formatter is built on each call, because SimpleDateFormat instances are not
        // thread-safe and requests can pass through here concurrently.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val timestamp = formatter.format(Date())

        requestBuilder.addHeader("chipotle-correlationid", "DD-Android-$timestamp")
        return chain.proceed(requestBuilder.build())
    }
}

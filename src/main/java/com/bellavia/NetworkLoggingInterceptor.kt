/*
 * Logs each HTTP call as a DEBUG Network LogEvent built from the method and the URL-decoded
 * address. A successful response logs success and its status code, and an unsuccessful one logs a
 * failure. An exception is logged and rethrown, and a NoContentException is logged as a success
 * with code 204.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.NetworkEvent
import com.bellavia.core.logevent.httpCode
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response
import com.bellavia.LogLevel2

class NetworkLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val url = request.url
        // A malformed percent sequence makes URLDecoder throw IllegalArgumentException before the
        // request proceeds. A "+" is logged as a space.
        val endpoint = URLDecoder.decode(url.toString(), StandardCharsets.UTF_8.toString())
        val logEvent = LogEvent(
            component = "Network",
            logLevel = LogLevel2.DEBUG,
            eventType = NetworkEvent.fromMethod(
                method = request.method,
                url = endpoint
            )
        )
        // The list does not contain the literal "release", so the destination is always CONSOLE.
        val productionDestination = if (listOf("debug", "qa", "integration", "leakcanary", "releaseDebug", "development").contains("release")
        ) LogDestination.ALL else LogDestination.CONSOLE
        return try {

            val response = chain.proceed(request)
            if (response.isSuccessful) {
                logEvent.success()
                logEvent.httpCode(httpCode = response.code)
                logEvent.log(productionDestination)
            } else {
                // The failing response is still returned to the caller, and its status code is not
                // logged.
                logEvent.failure(e = RuntimeException("HTTP request unsuccessful"))
                logEvent.log(productionDestination)
            }
            response
        } catch (e: Exception) {
            if (e is NoContentException) { // 204 no content is treated as success
                logEvent.success()
                logEvent.httpCode(
                    httpCode = "204".toInt()
                )
                logEvent.log(productionDestination)
            } else {
                logEvent.failure(e = e)
                logEvent.log(productionDestination)
            }
            throw e
        }
    }
}

package com.bellavia

import com.datadog.android.api.InternalLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * [Interceptor.Chain] wrapper that strips every [HeaderType] header from the request before
 * proceeding. If that fails with an IllegalStateException, the failure is logged and the original
 * request is sent instead; an IOException is logged and rethrown.
 */
class HeaderInjectingChain(
    val upstream: Interceptor.Chain,
    val internalLogger: InternalLogger,
    clockProvider: ClockProvider,
) : Interceptor.Chain by upstream {
    /**
     * The stripped request is built from a copy, so the caller's request keeps its headers.
     */
    override fun proceed(request: Request): Response {
        try {
            request.newBuilder().run {
                HeaderType.values().forEach { header ->
                    removeHeader(header.headerValue)
                }
                // An IOException thrown by this proceed is logged below and rethrown, so the
                // original request is not sent again.
                return@proceed upstream.proceed(build())
            }
        } catch (e: IllegalStateException) {
            this.internalLogger.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.MAINTAINER,
                ChainLogMessages.ILLEGAL_STATE,
                e,
            )
        } catch (e: IOException) {
            this.internalLogger.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.MAINTAINER,
                ChainLogMessages.IO_FAILURE,
                e,
            )
            throw e
        }
        // Reached only when stripping or the first proceed threw an IllegalStateException; this
        // call's own exceptions propagate.
        return upstream.proceed(request)
    }
}

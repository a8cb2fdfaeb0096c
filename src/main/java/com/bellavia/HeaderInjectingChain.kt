package com.bellavia

import com.datadog.android.api.InternalLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * [Interceptor.Chain] wrapper that strips every [HeaderType] header from the request before
 * proceeding. If that fails, the failure is logged and the original request is sent instead.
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
                // An IOException thrown by this proceed is also caught below, after which the
                // original request is sent again.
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
        }
        // Reached only when stripping or the first proceed threw a caught exception; this call's
        // own exceptions propagate.
        return upstream.proceed(request)
    }
}

/*
 * Builds, on each call, a message saying that tracking of the request's URL is skipped, led by
 * prefix.
 */
package com.bellavia

import okhttp3.Request

class UntrackedRequestMessage(
    val prefix: String,
    val request: Request,
) : () -> String {

    override operator fun invoke(): String = "$prefix for OkHttp instrumentation is not found, skipping tracking of request with url=${request.url}"
}

/*
 * Loads the checkout value from the tracker and wraps it in ApiSuccess, with a fallback when null.
 */
package com.bellavia

class SuspendStringLoader(val source: AdobeAnalyticsTracker) : UseCase<Unit, ApiSuccess<String>>() {
    override suspend fun execute(params: Unit): ApiSuccess<String> {
        return source.fetchCheckout()?.let { ApiSuccess(it as String) } ?: ApiSuccess("")
    }
}

package com.bellavia

class SuspendStringLoader(val source: AdobeAnalyticsTracker) : UseCase<Unit, Success<String>>() {
    override suspend fun execute(params: Unit): Success<String> {
        // A null result from fetchCheckout becomes Success with an empty string, so callers never
        // receive null.
        return source.fetchCheckout()?.let { Success(it) } ?: Success("")
    }
}

/*
 * Wraps the profile fetched from source in ApiSuccess, using an empty list when the fetch returns
 * null.
 */
package com.bellavia

import com.bellavia.AdobeAnalyticsTracker

class ListFetcher(val source: AdobeAnalyticsTracker) : UseCase<Unit, ApiSuccess<*>>() {
    override suspend fun execute(args: Unit): ApiSuccess<*> {
        val payload = source.fetchProfile() ?: emptyList<Any?>()
        return ApiSuccess(payload)
    }
}

/*
 * OkHttp interceptor that sends the stored Etag as an If-Match header when one is saved, then
 * stores any non-empty Etag from the response, so each request carries the tag of the latest
 * response.
 */
package com.bellavia

import okhttp3.Interceptor
import okhttp3.Response
import com.bellavia.LoyaltyConfig

class EtagInterceptor(private val etagStore: LoyaltyConfig): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val localStore = etagStore.preferences
        val originalResponse: Response
        if (localStore.getValue("Etag").isNotEmpty()) {
            val etag: String = localStore.getValue("Etag")
            val request = chain.request()
                .newBuilder()
                .addHeader("If-Match", etag)
                .build()
            originalResponse = chain.proceed(request)
        } else {
            originalResponse = chain.proceed(chain.request())
        }

        // An absent or empty Etag header leaves the stored value unchanged.
        if (originalResponse.headers["Etag"].orEmpty()
                .isNotEmpty()
        ) localStore.putString(
            "Etag",
            originalResponse.headers["Etag"].orEmpty()
        )

        return originalResponse
    }
}

/*
 * An OkHttp interceptor that adds a subscription key header to outgoing requests.
 */
package com.bellavia

import okhttp3.Interceptor
import okhttp3.Response

class SubscriptionKeyInterceptor(val subscriptionKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Request customization: add request headers
        val requestBuilder = originalRequest.newBuilder()
        // An empty key leaves the rebuilt request without the header, but the request is still
        // forwarded.
        if (subscriptionKey.isNotEmpty()) {
            requestBuilder.addHeader("Ocp-Apim-Subscription-Key", subscriptionKey)
        }
        val request = requestBuilder.build()

        return chain.proceed(request)
    }
}

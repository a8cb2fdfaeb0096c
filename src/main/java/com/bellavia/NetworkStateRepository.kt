package com.bellavia

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The authentication header interceptor (NetworkInjection's authenticationHeaderInterceptor):
 * a request goes out with the signed-in customer's token as its Authorization header; with no
 * stored token it goes out unchanged.
 */
class NetworkStateRepository(private val tokenProvider: TokenProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenProvider.token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}

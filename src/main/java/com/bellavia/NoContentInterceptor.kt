package com.bellavia

import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class NoContentInterceptor : Interceptor, StateProvider {
    /**
     * Resolved once, on first use, under a lock, so concurrent calls share one instance.
     */
    val recentOrders = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getState().get<RecentOrdersInstance>()
    }

    override fun getState(): AppConfig =
        defaultAppConfig()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Only 204 responses update recent orders; all others pass through unchanged.
        return if (response.code == 204) {
            // The first path segment longer than 20 characters is taken as the order id
            val orderGuid =
                request.url.pathSegments.first { it.length > 20 }
            // Blocks the calling thread until the order update finishes.
            runBlocking(EmptyCoroutineContext) {
                // With no content, nothing is updated but the response is still returned.
                response.getContent()?.let {
                    recentOrders.value.updateOrder(
                        OrderResponseBuilder.NoContent(
                            orderGuid,
                            hasIncrement = true,
                            loyaltyResponse = it.getPointsResponse()
                        ).build()
                    )
                }
                response
            }
        } else response
    }
}

package com.bellavia

import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.Koin as AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import com.bellavia.OrderRepository5

class NoContentInterceptor : Interceptor, KoinComponent {
    /**
     * Resolved once, on first use, under a lock, so concurrent calls share one instance.
     */
    val recentOrders = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<OrderRepository5>()
    }

    override fun getKoin(): AppConfig =
        GlobalContext.get()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Only 204 responses are answered with the fetched order; all others pass through
        // unchanged.
        return if (response.code == 204) {
            // The first path segment longer than 20 characters is taken as the order id
            val orderGuid =
                request.url.pathSegments.first { it.length > 20 }
            // Blocks the calling thread until the order is fetched.
            runBlocking(EmptyCoroutineContext) {
                OrderResponseBuilder(this@NoContentInterceptor, orderGuid, response).build()
            }
        } else response
    }
}

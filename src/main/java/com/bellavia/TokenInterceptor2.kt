/*
 * OkHttp interceptor that adds the last stored payment token as a tokenId header and logs each
 * call to the console. When there is no token, the request passes through unchanged.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.PaymentTokenHolder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class TokenInterceptor2 : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // PaymentTokenHolder.lastValue is read once into a local, so the null check and the header
        // use the same value.
        val lastPaymentCard = PaymentTokenHolder.lastValue
        LogEvent.d("Ketch", message = "Ucom payment token interceptor", logDestination = LogDestination.CONSOLE)

        if (lastPaymentCard != null) {
            val request: Request = chain.request().newBuilder().apply {
                header("tokenId", lastPaymentCard)
            }.build()

            val proceed = chain.proceed(request)
            if (proceed != null)
                return proceed
        }


        return chain.proceed(chain.request())
    }
}

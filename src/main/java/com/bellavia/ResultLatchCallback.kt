/*
 * Writes one request outcome into a shared IntRef, then counts down the latch so a waiting thread
 * can read the code after await.
 */
package com.bellavia

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class ResultLatchCallback(
    val resultCode: Ref.IntRef,
    val latch: CountDownLatch
) : Applier2 {

    override fun apply(error: RequestError) {
        resultCode.element = -1
        latch.countDown()
    }

    override fun onResult(response: Any?) {
        val results = response as Array<RequestResult>
        // Errors and empty result arrays both record -1; otherwise the first result's statusCode
        // is kept.
        val code = if (results.isEmpty()) -1 else results[0].statusCode
        resultCode.element = code
        latch.countDown()
    }
}

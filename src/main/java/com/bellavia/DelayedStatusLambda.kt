package com.bellavia

import kotlinx.coroutines.delay

public class DelayedStatusLambda(public val owner: ButtonsViewModel, public val variant: Int) {
    /**
     * Sends the variant's first update, waits three seconds, then sends its second update.
     */
    suspend fun invokeSuspend() {
        // Each variant sends a pair of consecutive codes, such as 15 then 16 for variant 0; any
        // value above 3 uses 23 and 24.
        when (variant) {
            0 -> {
                owner.producer.send(ComposeLambda3(15))
                // The 3000 ms pause is the gap between the first and second update; cancelling
                // during it skips the second.
                delay(3000L)
                owner.producer.send(ComposeLambda3(16))
            }
            1 -> {
                owner.producer.send(ComposeLambda3(17))
                delay(3000L)
                owner.producer.send(ComposeLambda3(18))
            }
            2 -> {
                owner.producer.send(ComposeLambda3(19))
                delay(3000L)
                owner.producer.send(ComposeLambda3(20))
            }
            3 -> {
                owner.producer.send(ComposeLambda3(21))
                delay(3000L)
                owner.producer.send(ComposeLambda3(22))
            }
            else -> {
                owner.producer.send(ComposeLambda3(23))
                delay(3000L)
                owner.producer.send(ComposeLambda3(24))
            }
        }
    }
}

/*
 * States 0, 3 and 6 mark the controller cancelled, and any other state, negatives included, marks
 * it ready.
 */
package com.bellavia

class ToggleLambda(private val state: Int, private val controller: ThrottledDensity) {
    suspend fun toggle() {
        when (state) {
            0,
            3,
            6,
            -> controller.markCancelled()
            else -> controller.markReady()
        }
    }
}

package com.bellavia

// Function reference to kotlin.math.min for two ints
class MinFunctionReference : Function2<Int, Int, Int> {

    override fun invoke(first: Int, second: Int): Int {
        return minOf(first, second)
    }

    companion object {
        /**
         * Shared instance, since the function holds no state.
         */
        val MIN = MinFunctionReference()
    }
}

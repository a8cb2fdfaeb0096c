/*
 * A ResultState carrying the final exception, built with Int.MAX_VALUE.
 */
package com.bellavia

class FailureResult(
    val finalException: Throwable,
) : ResultState(2147483647)

/*
 * Function object that returns the current wall-clock time in milliseconds each time it is
 * invoked.
 */
package com.bellavia

object CurrentTimeMillisReference : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}

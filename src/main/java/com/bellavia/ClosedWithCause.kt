/*
 * Closed channel state carrying an optional cause; it compares and hashes by that cause.
 */
package com.bellavia

class ClosedWithCause(val cause: Throwable?) : ChannelState() {
    override fun equals(other: Any?): Boolean = other is ClosedWithCause && cause == other.cause

    override fun hashCode(): Int = cause?.hashCode() ?: 0

    override fun toString(): String = "Closed($cause)"
}

package com.bellavia

import kotlin.jvm.internal.Lambda

/**
 * Lazily builds a log message so the string is only formed when the message is requested.
 */
class ByteCountMismatchMessage(
    private val operation: String,
    private val expectedBytes: Int,
    private val actualBytes: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // The int goes in before the fourth part, so expectedBytes follows "expected=" and
        // actualBytes follows ", actual=".
        return StringUtils.concat(
            "Number of bytes read for operation='",
            this.operation,
            "' doesn't match with expected: expected=",
            ", actual=",
            this.expectedBytes
        ).append(this.actualBytes).toString()
    }
}

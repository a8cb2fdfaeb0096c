/*
 * Wraps an HTTP/1 codec source and records when its end is reached; endOfInput runs at most once,
 * either on reaching the end or on an early close.
 */
package com.bellavia

import okio.Buffer

internal class ExhaustibleSource(source: Http1StreamCodec) : AbstractSource(source) {

    var isExhausted = false
        private set

    public override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        // Once the end is seen, every later read returns -1 without reading the codec.
        if (isExhausted) return -1L

        val bytesRead = super.read(sink, byteCount)
        if (bytesRead == -1L) {
            isExhausted = true
            endOfInput()
            return -1L
        }

        return bytesRead
    }

    override fun close() {
        if (closed) return

        if (!isExhausted) endOfInput()

        closed = true
    }

}

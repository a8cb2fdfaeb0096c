/*
 * Adapts an OutputStream to okio's Sink. close, flush and timeout delegate to the stream and its
 * Timeout. write moves bytes from a Buffer's segments straight into the stream and checks the
 * timeout before each chunk.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package com.bellavia

import java.io.OutputStream
import okio.Buffer
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

class OutputStreamSink(
    val out: OutputStream,
    val timeout: Timeout
) : Sink {

    override fun close() = out.close()

    override fun flush() = out.flush()

    override fun timeout(): Timeout = timeout

    override fun toString() = "sink($out)"

    override fun write(source: Buffer, byteCount: Long) {
        var remaining = byteCount
        // Throws if byteCount is negative or exceeds source.size, so the loop never reads past the
        // buffered data.
        checkOffsetAndCount(source.size, 0L, remaining)
        while (remaining > 0L) {
            timeout.throwIfReached()
            val head = source.head!!
            // Each pass copies from at most one segment. For example, byteCount 10 with 6 bytes in
            // head writes 6, pops and recycles the emptied segment, then writes the last 4 from
            // the next segment.
            val copyCount = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, copyCount)
            head.pos += copyCount
            remaining -= copyCount.toLong()
            source.size -= copyCount.toLong()
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }
}

/*
 * Reads compressed bytes from a buffered source through a java.util.zip.Inflater and writes the
 * inflated output into an okio Buffer. When the inflater needs input, read hands it the head
 * segment of the source's buffer and inflates into a writable segment of the sink. It then skips
 * from the source exactly the bytes the inflater consumed, tracked in pendingBytes. It loops until
 * it produces bytes, returns -1 when the stream is finished or needs a dictionary, and throws
 * EOFException when the source runs out first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package com.bellavia

import okio.Buffer
import okio.RealBufferedSource
import okio.SegmentPool
import okio.Source as ByteSource
import okio.Timeout
import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

internal class InflaterSource(
    @JvmField val source: RealBufferedSource,
    @JvmField val inflater: Inflater
) : ByteSource {
    // bytes of the source's head segment currently handed to the inflater
    @JvmField var pendingBytes: Int = 0
    @JvmField var closed: Boolean = false

    /**
     * A second close returns early, so inflater.end and source.close each run at most once.
     */
    override fun close() {
        if (this.closed) {
            return
        }
        this.inflater.end()
        this.closed = true
        this.source.close()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        // Only non-negative counts enter the loop; a negative byteCount reaches the
        // IllegalArgumentException at the end.
        while (byteCount >= 0) {
            check(!this.closed) { "closed" }

            // For byteCount 0 no segment is taken and nothing is inflated.
            val inflated: Long = if (byteCount != 0L) {
                try {
                    val writableSegment = sink.writableSegment(1)
                    // Reads at most byteCount bytes and no more than the room left below 8192; for
                    // example, limit 8000 and byteCount 1000 give 192.
                    val toRead = minOf(byteCount, (8192 - writableSegment.limit).toLong()).toInt()
                    // New input is offered only after the previous input is used up; the head
                    // segment is lent to the inflater, not removed from the source.
                    if (inflater.needsInput() && !this.source.exhausted()) {
                        val head = this.source.buffer.head!!
                        pendingBytes = head.limit - head.pos
                        inflater.setInput(head.data, head.pos, pendingBytes)
                    }

                    val read = inflater.inflate(writableSegment.data, writableSegment.limit, toRead)
                    if (this.pendingBytes != 0) {
                        // remaining is the count of offered bytes not yet read; for example, 100
                        // offered and 30 remaining skips 70 and leaves pendingBytes at 30.
                        val consumed = this.pendingBytes - this.inflater.remaining
                        this.pendingBytes -= consumed
                        source.skip(consumed.toLong())
                    }

                    if (read > 0) {
                        // The segment's limit and the sink's size grow together by the inflated
                        // count.
                        writableSegment.limit += read
                        sink.size += read.toLong()
                        read.toLong()
                    } else {
                        // release the segment again if nothing was written to it
                        if (writableSegment.pos == writableSegment.limit) {
                            // A segment left empty is unlinked from the sink and returned to the
                            // SegmentPool.
                            sink.head = writableSegment.pop()
                            SegmentPool.recycle(writableSegment)
                        }
                        0L
                    }
                } catch (e: DataFormatException) {
                    // Corrupt compressed data surfaces as an IOException that wraps the
                    // DataFormatException.
                    throw IOException(e)
                }
            } else {
                0L
            }

            if (inflated > 0) {
                return inflated
            }
            if (inflater.finished() || inflater.needsDictionary()) {
                return -1L
            }
            // The input ran out before the inflater finished, so the compressed stream is cut
            // short.
            if (this.source.exhausted()) {
                throw EOFException("source exhausted prematurely")
            }
        }

        throw IllegalArgumentException("byteCount < 0: $byteCount")
    }

    override fun timeout(): Timeout {
        // The timeout comes from the source wrapped by the buffered source.
        return this.source.source.timeout()
    }
}

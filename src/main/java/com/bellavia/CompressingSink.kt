/*
 * Compresses written bytes with a Deflater into a BufferingSink, or passes them straight to an
 * HttpStreamCodec's sink, with kind choosing the path in every method. On the deflating path,
 * write feeds each source segment to the deflater, deflate moves its output into the target's
 * buffer, flush forces a sync flush, and close finishes the stream before ending the deflater and
 * closing the target. On the codec path, writes and flushes go to the codec's sink, and close
 * detaches the wrapped timeout and sets the codec's state.
 */
package com.bellavia

import java.io.IOException
import java.util.zip.Deflater

import okio.Buffer
import okio.BufferedSink
import okio.Sink
import okio.Timeout

/**
 * A [Sink] that either compresses data with a [Deflater] into a buffered sink ([kind] 0)
 * or writes data straight to the sink of an [HttpStreamCodec] ([kind] 1).
 */
class CompressingSink : Sink {

    /**
     * Set by close; on the codec path it also turns flush into a no-op and makes write throw.
     */
    var closed = false

    /** 0 for the deflating sink, 1 for the codec sink. */
    val kind: Int

    /** The sink that holds the compressed data, or the timeout of the codec sink. */
    val target: Any

    /** The [Deflater], or the codec that owns the sink. */
    val engine: Any

    constructor(
        target: BufferingSink,
        engine: Deflater
    ) {
        kind = 0
        this.target = target
        this.engine = engine
    }

    /**
     * The codec sink's timeout is wrapped so that close can later detach this same
     * DelegatingTimeout from the codec.
     */
    constructor(codec: HttpStreamCodec) {
        kind = 1
        engine = codec
        target = DelegatingTimeout((codec.sink as BufferedSink).timeout())
    }

    /**
     * Pulls output from the deflater into the tail segment of the target's buffer until the
     * deflater yields nothing and needs more input; with syncFlush all pending compressed bytes
     * are forced out.
     */
    @Throws(IOException::class)
    fun deflate(syncFlush: Boolean) {
        val deflater = engine as Deflater
        val sink = target as BufferingSink
        val buffer = sink.buffer
        while (true) {
            val seg = buffer.writableSegment(1)
            val deflatedBytes = try {
                if (syncFlush) {
                    // The length is the free room in the segment's 8192-byte array; for example, a
                    // limit of 3000 leaves 5192 bytes.
                    deflater.deflate(
                        seg.data,
                        seg.limit,
                        8192 - seg.limit,
                        Deflater.SYNC_FLUSH
                    )
                } else {
                    deflater.deflate(
                        seg.data,
                        seg.limit,
                        8192 - seg.limit
                    )
                }
            } catch (t: NullPointerException) {
                // A NullPointerException from the deflater is reported to callers as an
                // IOException.
                throw IOException("Deflater already closed", t)
            }
            if (deflatedBytes > 0) {
                seg.limit += deflatedBytes
                buffer.size += deflatedBytes.toLong()
                // Full segments are handed on as they fill, so the buffer does not hold the whole
                // compressed output.
                sink.emitFullSegments()
            } else if (
                deflater.needsInput()
            ) {
                if (
                    seg.pos == seg.limit
                ) {
                    // An empty segment taken for output is unlinked and recycled rather than left
                    // in the buffer.
                    buffer.head = seg.pop()
                    SegmentRecycler.recycle(seg)
                }
                return
            }
        }
    }

    override fun close() {
        if (kind != 0) {
            val codec = engine as HttpStreamCodec
            if (closed) {
                return
            }
            closed = true
            HttpStreamCodec.detachTimeout(codec, target as DelegatingTimeout)
            codec.state = 3
        } else {
            val deflater = engine as Deflater
            if (closed) {
                return
            }

            // Emit deflated data to the underlying sink. If this fails, we still need
            // to close the deflater and the sink; otherwise we risk leaking resources.
            var thrown: Throwable? = null
            // finish followed by deflate(false) drains the trailing compressed data, because the
            // loop stops only once the deflater yields nothing and needs input.
            try {
                deflater.finish()
                deflate(false)
            } catch (e: Throwable) {
                thrown = e
            }

            try {
                deflater.end()
            } catch (e: Throwable) {
                if (thrown == null) thrown = e
            }

            try {
                (target as BufferingSink).close()
            } catch (e: Throwable) {
                if (thrown == null) thrown = e
            }

            // closed is set before any error is rethrown, so a second close returns at once; of
            // the three steps, the first failure is the one thrown.
            closed = true
            if (thrown != null) throw thrown
        }
    }

    override fun flush() {
        if (kind != 0) {
            if (!closed) {
                ((engine as HttpStreamCodec).sink as BufferedSink).flush()
            }
        } else {
            // A sync flush pushes all the data written so far out of the deflater before the
            // target is flushed.
            deflate(true)
            (target as BufferingSink).flush()
        }
    }

    override fun timeout(): Timeout =
        if (kind != 0) {
            target as DelegatingTimeout
        } else (target as BufferingSink).sink.timeout()

    override fun toString() =
        if (kind != 0) {
            super.toString()
        } else {
            "DeflaterSink(${target as BufferingSink})"
        }

    @Throws(IOException::class)
    override fun write(
        source: Buffer,
        byteCount: Long
    ) {
        if (kind != 0) {
            if (closed) {
                throw IllegalStateException("closed")
            }
            val size = source.size
            HttpUtils.emptyByteArray
            // byteCount must lie between 0 and the size of the source.
            if (byteCount < 0L || 0L > size || size < byteCount) {
                throw ArrayIndexOutOfBoundsException()
            }
            ((engine as HttpStreamCodec).sink as BufferedSink).write(
                source,
                byteCount
            )
        } else {
            ByteChecks.checkOffsetAndCount(
                source.size,
                0L,
                byteCount
            )
            var remaining = byteCount
            while (remaining > 0) {
                val head = source.head!!
                // Each pass deflates at most the readable part of the head segment; for example,
                // byteCount 10000 with 8192 readable bytes takes 8192 now and 1808 from the next
                // segment.
                val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
                (engine as Deflater).setInput(
                    head.data,
                    head.pos,
                    toDeflate
                )
                // deflate returns only after the deflater needs input, so the source can then be
                // advanced by the full toDeflate.
                deflate(false)
                source.size -= toDeflate.toLong()
                head.pos += toDeflate
                if (
                    head.pos == head.limit
                ) {
                    source.head = head.pop()
                    SegmentRecycler.recycle(head)
                }
                remaining -= toDeflate.toLong()
            }
        }
    }
}

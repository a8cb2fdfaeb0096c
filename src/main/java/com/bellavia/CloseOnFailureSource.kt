/*
 * Reads from a source while copying every chunk read into a sink, and closes the sink when the
 * source reports end of stream. If a read throws, or close cannot drain the remaining bytes
 * through Util.discard, the holder is closed instead. Each of these close calls sets closed first,
 * so none of them runs again afterwards.
 */
package com.bellavia

import java.io.IOException
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Timeout

class CloseOnFailureSource(
    val source: BufferedSource,
    val holder: LayoutTabHolder,
    val sink: BufferedSink
) : StreamSource {

    var closed: Boolean = false

    override fun close() {
        if (!closed) {
            var z = false
            try {
                // Give the rest of the source 100 ms to be discarded.
                z = Util.discard(this, 100)
            } catch (ignored: IOException) {
            }
            if (!z) {
                closed = true
                holder.close()
            }
        }
        source.close()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        val read: Long
        try {
            read = source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                holder.close()
            }
            throw e
        }

        val d = this@CloseOnFailureSource.sink

        if (read == -1L) {
            if (!closed) {
                closed = true
                d.close()
            }
            return -1L
        }

        // The new bytes are the last read bytes of the caller's buffer, so copying starts at size
        // minus read; e.g. size 120 after reading 20 copies offsets 100 to 119.
        sink.copyTo(d.buffer, sink.size - read, read)
        d.emitCompleteSegments()
        return read
    }

    override fun timeout(): Timeout {
        return source.timeout()
    }
}

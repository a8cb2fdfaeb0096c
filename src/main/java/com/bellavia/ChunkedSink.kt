/*
 * Frames each write as one HTTP chunk on the connection's buffered sink. On close it writes the
 * zero-length terminating chunk, detaches the forwarding timeout and sets the connection's state
 * to 3. After close, writes fail the check, while flush and any further close do nothing.
 */
package com.bellavia

import kotlin.jvm.Synchronized
import okio.Buffer
import okio.BufferedSink
import okio.Sink
import okio.Timeout

class ChunkedSink(val connection: HttpStreamCodec) : Sink {

    val forwardingTimeout: DelegatingTimeout = DelegatingTimeout((connection.sink as BufferedSink).timeout())
    var closed: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        val sink: BufferedSink = connection.sink as BufferedSink
        check(!closed) { "closed" }
        // An empty chunk would read as the end-of-body marker, so zero-byte writes emit nothing.
        if (byteCount == 0L) return
        // Each chunk: length line, CRLF, data, CRLF.
        sink.i0(byteCount)
        sink.writeUtf8("\r\n")
        sink.write(source, byteCount)
        sink.writeUtf8("\r\n")
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        (connection.sink as BufferedSink).flush()
    }

    override fun timeout(): Timeout = forwardingTimeout

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        (connection.sink as BufferedSink).writeUtf8("0\r\n\r\n")
        HttpStreamCodec.detachTimeout(connection, forwardingTimeout)
        connection.state = 3
    }
}

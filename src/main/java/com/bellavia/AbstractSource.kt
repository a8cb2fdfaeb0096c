/*
 * Reads from the codec's buffered source. If a read fails, it stops new exchanges on the
 * connection and closes the codec's input before it rethrows.
 */
package com.bellavia

import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.Timeout

abstract class AbstractSource(val codec: HttpCodec) : ByteSource {
    val timeout = ForwardingTimeout((codec.source as BufferedSource).timeout())
    var closed: Boolean = false

    override fun timeout(): Timeout {
        return timeout
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return (codec.source as BufferedSource).read(sink, byteCount)
        } catch (e: IOException) {
            (codec.connection as HttpConnection).noNewExchanges()
            // This runs before the rethrow. If the codec is not in state 5 or 6 here, the
            // IllegalStateException from endOfInput replaces the original IOException.
            endOfInput()
            throw e
        }
    }

    fun endOfInput() {
        // State 6 means the source was already finished; only state 5 may move there.
        if (codec.state == 6) return

        if (codec.state != 5) throw IllegalStateException("state: ${codec.state}")

        // The timeout is detached only on the move from 5 to 6, so this runs at most once per
        // codec.
        HttpCodec.detachTimeout(codec, timeout)
        codec.state = 6
    }
}

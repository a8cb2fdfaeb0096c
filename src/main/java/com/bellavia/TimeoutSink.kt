/*
 * Wraps an OutputStreamSink so that each close, flush and write runs between enter and exit calls
 * on a TimeoutControl, which also serves as this sink's timeout. A write is split into chunks that
 * end once 64 KiB of whole segments, or the remaining count, is reached, and each chunk is timed
 * on its own.
 */
package com.bellavia

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

class TimeoutSink(@JvmField val asyncTimeout: TimeoutControl, @JvmField val sink: OutputStreamSink) : Sink {

    override fun close() {
        val timeoutControl = asyncTimeout
        timeoutControl.enter()
        try {
            try {
                sink.close()
            } catch (e: IOException) {
                // When exit() returns true, the IOException is wrapped by newTimeoutException;
                // otherwise it is rethrown unchanged.
                throw if (timeoutControl.exit()) timeoutControl.newTimeoutException(e) else e
            }
        } catch (th: Throwable) {
            // Any other throwable, including the one rethrown just above, passes through here, so
            // exit() is called again before it propagates.
            timeoutControl.exit()
            throw th
        }
        // If exit() reports true after a call that itself succeeded, the result is still a timeout
        // exception, with no cause.
        if (timeoutControl.exit()) {
            throw timeoutControl.newTimeoutException(null)
        }
    }

    override fun flush() {
        val timeoutControl = asyncTimeout
        timeoutControl.enter()
        try {
            try {
                sink.flush()
            } catch (e: IOException) {
                throw if (timeoutControl.exit()) timeoutControl.newTimeoutException(e) else e
            }
        } catch (th: Throwable) {
            timeoutControl.exit()
            throw th
        }
        if (timeoutControl.exit()) {
            throw timeoutControl.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout {
        return asyncTimeout
    }

    override fun toString(): String {
        return "AsyncTimeout.sink(" + sink + ")"
    }

    override fun write(source: Buffer, byteCount: Long) {
        AddMethod.checkRange(source.size, 0L, byteCount)
        var remaining = byteCount
        while (true) {
            var toWrite = 0L
            // A byteCount of zero returns here before enter() is ever called.
            if (remaining <= 0L) {
                return
            }
            // The head is read again on every pass, so counting starts from wherever the buffer's
            // head stands after the previous chunk.
            var segment = source.head!!
            // Sum whole segments until 64 KiB or the remaining byte count is reached
            while (true) {
                if (toWrite >= 65536L) {
                    break
                }
                // With 8,192-byte segments and 100,000 bytes remaining, eight segments reach
                // 65,536 and that chunk is written; on the next pass five segments give 40,960,
                // which exceeds the 34,464 left, so toWrite is capped at 34,464.
                toWrite += (segment.limit - segment.pos).toLong()
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                segment = segment.next!!
            }
            val timeoutControl = asyncTimeout
            timeoutControl.enter()
            try {
                try {
                    sink.write(source, toWrite)
                } catch (e: IOException) {
                    throw if (timeoutControl.exit()) timeoutControl.newTimeoutException(e) else e
                }
            } catch (th: Throwable) {
                timeoutControl.exit()
                throw th
            }
            if (timeoutControl.exit()) {
                throw timeoutControl.newTimeoutException(null)
            }
            remaining -= toWrite
        }
    }
}

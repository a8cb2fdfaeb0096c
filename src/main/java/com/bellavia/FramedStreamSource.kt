/*
 * Reads a stream's bytes out of readBuffer under the connection's lock, waiting on the
 * connection's monitor until data arrives, the stream is finished, an error appears or the stream
 * is closed. read and close both synchronize on connection, and close calls notifyAll, so a
 * blocked read wakes and then sees closed. read adds each consumed count to the connection's
 * totals and schedules a window update once half the local window is unacknowledged. Both read and
 * close call sendWindowUpdate only after the lock is released.
 */
package com.bellavia

import java.io.IOException
import java.io.InterruptedIOException
import okio.Buffer
import okio.Timeout

class FramedStreamSource(val connection: FramedConnection, val streamId: Long, var finished: Boolean) : DataSource {
    val pendingBuffer = Buffer()
    val readBuffer = Buffer()

    var closed = false

    fun sendWindowUpdate(statusCode: Long) {
        CharsetUtil.BYTES.run { connection.session.acknowledgeRead(statusCode) }
    }

    override fun timeout(): Timeout {
        return this.connection.readTimeout
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require((byteCount >= 0L)) { "byteCount < 0: $byteCount" }

        while (true) {
            var read: Long = -1
            var errorToThrow: IOException? = null
            var tryAgain = false

            synchronized(connection) {
                connection.readTimeout.enterWait()
                try {
                    val errorCode = connection.errorCode()
                    // The error is captured but not thrown yet, so buffered bytes are still
                    // returned first. It surfaces only once readBuffer is empty.
                    errorToThrow = if (errorCode != null) connection.errorException ?: StreamResetException(errorCode) else null

                    if (closed) {
                        throw IOException("stream closed")
                    }

                    if (readBuffer.size > 0) {
                        read = readBuffer.read(sink, minOf(byteCount, readBuffer.size))
                        connection.readBytesTotal += read

                        val unacknowledgedBytesRead = connection.readBytesTotal - connection.readBytesAcknowledged

                        // Example: with a window size of 65535 the threshold is 32767. After 40000
                        // unacknowledged bytes, an update of 40000 is scheduled and the
                        // acknowledged count catches up to the total.
                        if (errorToThrow == null && unacknowledgedBytesRead >= connection.session.localSettings.windowSize() / 2) {
                            connection.session.scheduleWindowUpdate(connection.id, unacknowledgedBytesRead)
                            connection.readBytesAcknowledged = connection.readBytesTotal
                        }
                    } else if (!finished && errorToThrow == null) {
                        // The thread waits only when nothing is buffered, the stream is not
                        // finished and no error exists. wait releases the lock, and the loop
                        // retries after it wakes.
                        try {
                            (connection as Object).wait() // Wait for more data or a state change.
                            tryAgain = true
                        } catch (_: InterruptedException) {
                            Thread.currentThread().interrupt()
                            throw InterruptedIOException()
                        }
                    }
                } finally {
                    connection.readTimeout.exitWait()
                }
            }

            if (tryAgain) {
                continue
            }

            if (read != -1L) {
                sendWindowUpdate(read)
                return read
            }

            if (errorToThrow != null) {
                throw errorToThrow!!
            }

            // An empty buffer on a finished stream with no error means end of stream.
            return -1
        }
    }

    override fun close() {
        val bytesDiscarded: Long
        synchronized(connection) {
            closed = true
            bytesDiscarded = readBuffer.size
            readBuffer.clear()
            (connection as Object).notifyAll()
        }
        // Buffered bytes thrown away by close are still reported, just as read reports the bytes
        // it consumes.
        if (bytesDiscarded > 0) sendWindowUpdate(bytesDiscarded)
        connection.cancelIfNecessary()
    }
}

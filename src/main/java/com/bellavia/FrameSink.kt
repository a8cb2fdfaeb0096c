/*
 * Buffers bytes written to a stream and sends them to its connection in data frames bounded by the
 * stream's write limit. write only buffers until 16384 bytes are pending, then emits frames.
 * emitFrame reserves room under the stream's lock, waiting while the limit is used up, and does
 * the network write outside the lock. flush and close drain the buffer, and close either marks the
 * last frame final or sends an empty final frame.
 */
package com.bellavia

import java.io.IOException
import java.io.InterruptedIOException
import okio.Buffer
import okio.Sink
import okio.Timeout

/** A sink that takes all bytes written to it and writes them to its stream.  */
class FrameSink(val stream: FramedStream, val finished: Boolean) : Sink {
    val sendBuffer = Buffer()

    var closed = false

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        sendBuffer.write(source, byteCount)
        // Emit frames while at least 16 KiB are buffered.
        while (sendBuffer.size >= 16384L) {
            emitFrame(false)
        }
    }

    @Throws(IOException::class)
    fun emitFrame(outFinished: Boolean) {
        val toWrite: Long
        val outFinishedOnLastFrame: Boolean

        synchronized(stream) {
            stream.writeTimeout.enter()
            try {
                // Waiting ends once the limit leaves room, or the stream is finished, closed or
                // has a pending error; wait releases the stream's lock meanwhile.
                while (stream.bytesWritten >= stream.writeLimit && !finished && !closed && stream.pendingError() == null) {
                    // Wait until the write limit leaves room for more bytes.
                    try {
                        (stream as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        throw InterruptedIOException()
                    }
                }
            } finally {
                stream.writeTimeout.exitAndThrowIfTimedOut()
            }

            stream.checkWritable()
            // With writeLimit 65535, bytesWritten 60000 and 8000 buffered, toWrite is 5535, which
            // is counted before the lock is released.
            toWrite = minOf(stream.writeLimit - stream.bytesWritten, sendBuffer.size)
            stream.bytesWritten += toWrite
            // In that example the frame is not final, since 2465 bytes stay buffered and close
            // loops to send them.
            outFinishedOnLastFrame = outFinished && toWrite == sendBuffer.size
        }

        stream.writeTimeout.enter()
        try {
            stream.connection.writeData(stream.id, outFinishedOnLastFrame, sendBuffer, toWrite)
        } finally {
            stream.writeTimeout.exitAndThrowIfTimedOut()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        synchronized(stream) {
            stream.checkWritable()
        }
        while (sendBuffer.size > 0L) {
            emitFrame(false)
            stream.connection.flush()
        }
    }

    override fun timeout(): Timeout = stream.writeTimeout

    @Throws(IOException::class)
    override fun close() {
        val outFinished: Boolean
        synchronized(stream) {
            if (closed) return
            outFinished = stream.pendingError() == null
        }
        if (!stream.sink.finished) {
            if (sendBuffer.size > 0L) {
                // Emit the remaining data, marking the last frame as final.
                while (sendBuffer.size > 0L) {
                    emitFrame(true)
                }
            } else if (outFinished) {
                // No data to send: send an empty final frame to half-close the stream.
                stream.connection.writeData(stream.id, true, null, 0L)
            }
        }
        synchronized(stream) {
            closed = true
        }
        stream.connection.flush()
        stream.cancelIfNeeded()
    }
}

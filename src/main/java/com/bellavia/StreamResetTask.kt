/*
 * Sends an HTTP/2 stream reset when run. Kinds 0 and 1 cancel the stream and remove its id from
 * the session's pushed stream ids. Any other kind resets the stream with the error code held in
 * payload. computeDuration returns -1L on every path.
 */
package com.bellavia

import java.io.IOException

internal class StreamResetTask : TrackedDuration {
    private val kind: Int

    private val connection: Http2Session
    private val streamId: Int

    /** The error code to send when [kind] is neither 0 nor 1. */
    private val payload: Any?

    constructor(
        name: String,
        connection: Http2Session,
        streamId: Int,
        payload: Any?,
        kind: Int
    ) : super(name, true) {
        this.kind = kind
        this.connection = connection
        this.streamId = streamId
        this.payload = payload
    }

    /**
     * Always uses kind 0, so this task cancels the stream. The headers are kept only as payload.
     */
    constructor(
        name: String,
        connection: Http2Session,
        streamId: Int,
        requestHeaders: List<*>,
        inFinished: Boolean
    ) : super(name, true) {
        this.kind = 0
        this.connection = connection
        this.streamId = streamId
        this.payload = requestHeaders
    }

    public override fun computeDuration(): Long {
        when (kind) {
            0 ->         try {
                connection.writer.rstStream(streamId, ErrorCode2.CANCEL)
                // The id is removed under the session lock, and only after the reset frame was
                // written. An IOException skips the removal silently.
                synchronized(connection) { connection.pushedStreamIds.remove(streamId) }
            } catch (ignored: IOException) {
            }

            1 ->         try {
                connection.writer.rstStream(streamId, ErrorCode2.CANCEL)
                synchronized(connection) { connection.pushedStreamIds.remove(streamId) }
            } catch (ignored: IOException) {
            }

            else -> try {
                val errorCode = payload as ErrorCode2
                connection.writer.rstStream(streamId, errorCode)
            } catch (e: IOException) {
                // A failed write of a chosen error code fails the whole session instead of being
                // ignored.
                connection.failConnection(e)
            }
        }
        return -1L
    }
}

/*
 * Wraps a sink so that I/O failures go to a callback instead of being thrown. Each of write, flush
 * and close catches an IOException from the delegate, sets the shared failed flag and passes the
 * exception on. Once failed is set, writes throw away their bytes. The kind chosen by the
 * constructor decides how the callback is cast, and whether flush and close are still tried after
 * a failure.
 */
package com.bellavia

import java.io.IOException
import okio.Buffer
import okio.Sink

class ErrorSuppressingSink : DelegatingSink {
    /**
     * Fixed at construction. Any value other than 0 takes the else branches.
     */
    val kind: Int
    /**
     * Holds either a (IOException) -> Unit or a LambdaSwitchFunction, to match kind. Each branch
     * casts it back.
     */
    val onError: Function<*>
    /**
     * Set on the first caught IOException and never reset.
     */
    var failed = false

    // Kind 0: reports the first IOException to [onError] and ignores later writes, flushes and closes
    constructor(sink: OutputStreamSink, onError: (IOException) -> Unit) : super(sink) {
        this.kind = 0
        this.onError = onError
    }

    // Kind 1: reports each IOException to [onError]; after a failure only writes are skipped
    constructor(sink: Sink, onError: LambdaSwitchFunction) : super(sink) {
        this.kind = 1
        this.onError = onError
    }

    override fun close() {
        when (kind) {
            0 -> {
                // In kind 0, close after a failure does nothing, so the delegate is not closed.
                if (failed) return
                try {
                    super.close()
                } catch (e: IOException) {
                    failed = true
                    (onError as (IOException) -> Unit)(e)
                }
            }
            else -> {
                // Kind 1 still closes the delegate after a failure, and a second failure calls
                // onError again.
                try {
                    super.close()
                } catch (e: IOException) {
                    failed = true
                    (onError as LambdaSwitchFunction)(e)
                }
            }
        }
    }

    override fun flush() {
        when (kind) {
            0 -> {
                if (failed) return
                try {
                    super.flush()
                } catch (e: IOException) {
                    failed = true
                    (onError as (IOException) -> Unit)(e)
                }
            }
            else -> {
                // Kind 1 keeps flushing after a failure, and each new exception is reported.
                try {
                    super.flush()
                } catch (e: IOException) {
                    failed = true
                    (onError as LambdaSwitchFunction)(e)
                }
            }
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        when (kind) {
            0 -> {
                if (failed) {
                    // Skipping consumes the bytes, so the caller's buffer drains as if the write
                    // had worked. For example, a 512-byte write after a failure removes 512 bytes
                    // and writes none.
                    source.skip(byteCount)
                    return
                }
                try {
                    super.write(source, byteCount)
                } catch (e: IOException) {
                    failed = true
                    (onError as (IOException) -> Unit)(e)
                }
            }
            else -> {
                if (failed) {
                    source.skip(byteCount)
                    return
                }
                try {
                    super.write(source, byteCount)
                } catch (e: IOException) {
                    failed = true
                    (onError as LambdaSwitchFunction)(e)
                }
            }
        }
    }
}

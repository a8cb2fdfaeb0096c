/*
 * Implements an okio Source in one of two modes fixed by the constructor used. Mode 1 reads from
 * an InputStream directly into the sink's tail segment, checking a Timeout before each read. Mode
 * 0 wraps another WrappedSource and brackets its read and close between enter and exit of a
 * TimeoutControl, turning a passed deadline into a timeout exception. The untyped delegate and
 * inner fields hold the pair for the active mode and are cast back on every call.
 */
package com.bellavia

import java.io.IOException
import java.io.InputStream
import okio.Buffer
import okio.Okio
import okio.Timeout

class WrappedSource private constructor(val mode: Int, delegate: Any?, inner: Any) :
  Source {
  val delegate: Any?
  val inner: Any?

  init {
    this.delegate = delegate
    this.inner = inner
  }

  /** Reads from `input`, failing once `timeout` has been reached.  */
  constructor(input: InputStream, timeout: Timeout) : this(1, input, timeout)

  /** Wraps `source` so that its reads and its close are bounded by `timeout`.  */
  constructor(timeout: TimeoutControl, source: WrappedSource) : this(0, timeout, source)

  @Throws(IOException::class)
  override fun close() {
    when (mode) {
      0 -> {
        val t = delegate as TimeoutControl
        val source = inner as WrappedSource
        t.enter()
        try {
          try {
            source.close()
          } catch (e: IOException) {
            // If exit reports that the deadline passed, the IOException becomes the cause of a
            // timeout exception; otherwise it is rethrown as is.
            throw if (t.exit()) t.newTimeoutException(e) else e
          }
        } catch (e: Throwable) {
          t.exit()
          throw e
        }
        // A close that succeeded but finished after the deadline still fails, with no cause.
        if (t.exit()) throw t.newTimeoutException(null)
        return
      }

      else -> {
        (delegate as InputStream).close()
        return
      }
    }
  }

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long {
    when (mode) {
      0 -> {
        val td = delegate as TimeoutControl
        val source = inner as WrappedSource
        td.enter()
        val result =
          try {
            try {
              source.read(sink, byteCount)
            } catch (e: IOException) {
              throw if (td.exit()) td.newTimeoutException(e) else e
            }
          } catch (e: Throwable) {
            td.exit()
            throw e
          }
        if (td.exit()) throw td.newTimeoutException(null)
        return result
      }

      else -> {
        val tsDelegate = delegate as InputStream
        val tsInner = inner as Timeout
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        try {
          tsInner.throwIfReached()
          val tail = sink.writableSegment(1)
          // Copies at most what fits in the tail segment: with limit 8000 and byteCount 1000, only
          // 192 bytes are requested.
          val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
          val bytesRead = tsDelegate.read(tail.data, tail.limit, maxToCopy)
          if (bytesRead == -1) {
            if (tail.pos == tail.limit) {
              // We allocated a tail segment, but didn't end up needing it. Recycle!
              sink.head = tail.pop()
              SegmentPool.recycle(tail)
            }
            return -1
          }
          tail.limit += bytesRead
          sink.size += bytesRead.toLong()
          return bytesRead.toLong()
        } catch (e: AssertionError) {
          // Only the Android getsockname assertion becomes an IOException; any other
          // AssertionError propagates unchanged.
          if (Okio.isAndroidGetsockNameError(e)) throw IOException(e)
          throw e
        }
      }
    }
  }

  override fun timeout(): Timeout {
    when (mode) {
      0 -> return delegate as TimeoutControl
      else -> return inner as Timeout
    }
  }

  override fun toString(): String {
    when (mode) {
      0 -> return "AsyncTimeout.source($inner)"
      else -> return "source($delegate)"
    }
  }
}

/*
 * Reads a shared FileHandle as an okio Source, starting from its own position, which advances by
 * the count each read returns. Closing lowers the handle's openCount, and the file itself closes
 * only when no source is left open and the handle is closed.
 */
package com.bellavia

import java.io.IOException
import kotlin.concurrent.withLock

import okio.Buffer
import okio.Source
import okio.Timeout

class Closer(val fileHandle: FileHandle, var position: Long) : Source {
    var closed = false

    @Throws(IOException::class)
    override fun close() {
        val fileHandle = fileHandle
        // A second close returns here, so each source lowers openCount only once.
        if (closed) {
            return
        }
        closed = true
        // Returning inside withLock releases the lock. The file stays open while another source is
        // still open or while the handle is not yet closed.
        fileHandle.lock.withLock {
            fileHandle.openCount--
            if (fileHandle.openCount != 0 || !fileHandle.closed) {
                return
            }
        }
        synchronized(fileHandle) { fileHandle.file.close() }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        check(!closed) { "closed" }
        val fileHandle = fileHandle
        val fileOffset = position
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        val endOffset = fileOffset + byteCount
        var offset = fileOffset
        val bytesRead = run {
            while (offset < endOffset) {
                val tail = sink.writableSegment(1)
                // Asks only for what fits in the tail segment. For example, a tail.limit of 8000
                // with 1000 bytes left gives 192.
                val toRead = minOf(endOffset - offset, (8192 - tail.limit).toLong()).toInt()
                // Seek and read run under the handle's monitor, so another source on the same
                // handle cannot move the file pointer between them.
                val readByteCount = synchronized(fileHandle) {
                    fileHandle.file.seek(offset)
                    var readTotal = 0
                    while (readTotal < toRead) {
                        val readResult = fileHandle.file.read(tail.data, tail.limit + readTotal, toRead - readTotal)
                        if (readResult == -1) {
                            // -1 only when nothing at all could be read
                            if (readTotal == 0) readTotal = -1
                            break
                        }
                        readTotal += readResult
                    }
                    readTotal
                }
                if (readByteCount == -1) {
                    // An empty segment taken only for this read is popped and recycled, so the
                    // sink keeps no empty segment.
                    if (tail.pos == tail.limit) {
                        sink.head = tail.pop()
                        SegmentPool.recycle(tail)
                    }
                    // End of file returns -1 only if this call read nothing. Otherwise the partial
                    // count is returned and added to position.
                    if (fileOffset == offset) return@run -1L
                    break
                }
                tail.limit += readByteCount
                offset += readByteCount.toLong()
                sink.size += readByteCount.toLong()
            }
            offset - fileOffset
        }
        if (bytesRead != -1L) position += bytesRead
        return bytesRead
    }

    override fun timeout(): Timeout = Timeout.NONE
}

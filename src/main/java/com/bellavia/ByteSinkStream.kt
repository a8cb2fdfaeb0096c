/*
 * Adapts OutputStream to the target picked by mode, casting target on every call, so a target of
 * the wrong type fails with ClassCastException at the first write.
 */
package com.bellavia

import java.io.FileOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import okio.Buffer

/** Writes to an okio [Buffer] (mode 0), a [ByteBuffer] (mode 1) or a [FileOutputStream] (other modes). */
class ByteSinkStream(
    val target: Any,
    val mode: Int,
) : OutputStream() {
    /**
     * Fixes mode 0 for an okio Buffer.
     */
    constructor(buffer: Buffer) : this(buffer as Any, 0)

    override fun write(b: Int) {
        when (mode) {
            0 -> (target as Buffer).writeByte(b)
            // ByteBuffer.put throws BufferOverflowException once the buffer has no space left.
            1 -> (target as ByteBuffer).put(b.toByte())
            else -> (target as FileOutputStream).write(b)
        }
    }

    /**
     * Modes other than 2 use OutputStream's default, which forwards to write(b, 0, b.size).
     */
    override fun write(b: ByteArray) {
        when (mode) {
            2 -> (target as FileOutputStream).write(b)
            else -> super.write(b)
        }
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        when (mode) {
            0 -> (target as Buffer).write(b, off, len)
            1 -> (target as ByteBuffer).put(b, off, len)
            else -> (target as FileOutputStream).write(b, off, len)
        }
    }

    override fun flush() {
        when (mode) {
            2 -> (target as FileOutputStream).flush()
            0 -> Unit
            else -> super.flush()
        }
    }

    /**
     * Modes 0 and 2 leave the target open, so a FileOutputStream stays the caller's to close.
     */
    override fun close() {
        when (mode) {
            2 -> Unit
            0 -> Unit
            else -> super.close()
        }
    }

    override fun toString(): String = when (mode) {
        0 -> "${target as Buffer}.outputStream()"
        else -> super.toString()
    }
}

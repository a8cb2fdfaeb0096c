/*
 * Adapts an okio BufferedSource into a java.io Reader. The first read wraps the source's input
 * stream in an InputStreamReader whose charset comes from readBomAsCharset, with the given charset
 * as the fallback, and later reads reuse that reader. After close, reads throw IOException.
 */
package com.bellavia

import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okio.BufferedSource
import okhttp3.internal.readBomAsCharset

class BufferedSourceReader(
    val source: BufferedSource,
    val charset: Charset
) : Reader() {
    var delegate: InputStreamReader? = null
    var closed = false
    /**
     * Closes the source directly if no read has happened yet, otherwise through the reader built
     * on top of it.
     */
    override fun close() {
        closed = true
        val inputStreamReader = delegate
        if (inputStreamReader == null) {
            source.close()
        } else {
            inputStreamReader.close()
        }
    }

    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
        if (!closed) {
            var inputStreamReader = delegate
            if (inputStreamReader == null) {
                // The reader is created on first read, with the charset taken from the source.
                inputStreamReader = InputStreamReader(
                    source.inputStream(),
                    source.readBomAsCharset(charset)
                )
                delegate = inputStreamReader
            }
            return inputStreamReader.read(cbuf, off, len)
        }
        throw IOException("Stream closed")
    }
}

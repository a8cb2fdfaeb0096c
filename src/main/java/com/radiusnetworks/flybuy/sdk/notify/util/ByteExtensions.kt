package com.radiusnetworks.flybuy.sdk.notify.util

import androidx.annotation.Keep

@Keep
fun ByteArray.toInt(): Int {
    // little-endian: the byte at index i is shifted by i * 8 bits
    var value = 0
    // Little-endian: the byte at index i lands at bit i * 8; e.g. [0x01, 0x02] gives 0x0201 = 513.
    for ((i, b) in withIndex()) {
        var positiveByte = b.toPositiveInt()
        positiveByte = positiveByte shl (i * 8)
        // Bytes past index 3 are ignored.
        if (i < 4) {
            // cap to 4 bytes - ints can't hold more
            value += positiveByte
        }
    }
    return value
}

/**
 * Masking undoes sign extension, so byte -1 becomes 255.
 */
@Keep
fun Byte.toPositiveInt() = toInt() and 0xFF

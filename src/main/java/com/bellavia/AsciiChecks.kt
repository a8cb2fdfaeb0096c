package com.bellavia

/**
 * The printable-ASCII test of ExtrasUtils (its String.isPrintableAscii calls this), in its own object so that
 * Java callers such as AsciiName can reach it.
 */
object AsciiChecks {
    @JvmStatic
    fun isPrintableAscii(text: String): Boolean {
        var i = 0
        val n = text.length
        while (i < n) {
            val c = text[i]
            // Accepts only the 95 characters from space (0x20) to tilde (0x7E). Tab, newline and every
            // non-ASCII character fail. An empty string returns true.
            if (c < ' ' || c > '~') return false
            i++
        }
        return true
    }
}

/*
 * Commits text into the buffer and then places a collapsed cursor relative to the inserted text.
 */
package com.bellavia

import androidx.compose.ui.text.AnnotatedString

class CommitTextCommand(
    val text: AnnotatedString,
    val newCursorPosition: Int
) : wy4 {
    constructor(text: String, newCursorPosition: Int) : this(AnnotatedString(text), newCursorPosition)

    override fun a(buffer: sn1) {
        val composingRegionStart = buffer.d
        // When buffer.d is -1, the range from b to c is replaced instead of the range from d to e.
        if (composingRegionStart != -1) {
            buffer.e(composingRegionStart, buffer.e, text.text)
        } else {
            buffer.e(buffer.b, buffer.c, text.text)
        }

        // Only a collapsed selection gives a cursor position
        val newCursorIndex = if (buffer.b == buffer.c) buffer.c else -1

        // A positive position counts from the end of the inserted text; zero or a negative one
        // counts back from its start. With index 5 and "abc", 1 gives 5 and 0 gives 2; a
        // non-collapsed range gives index -1, which clamps to 0.
        val newCursorOffset = if (newCursorPosition > 0) {
            newCursorIndex + newCursorPosition - 1
        } else {
            newCursorIndex + newCursorPosition - text.text.length
        }.coerceIn(0, (buffer.f as hs1).t())

        buffer.g(newCursorOffset, newCursorOffset)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false
        // Only the plain text is compared, so two commands whose annotations differ are still
        // equal.
        return text.text == other.text.text && newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "CommitTextCommand(text='" + text.text + "', newCursorPosition=" + newCursorPosition + ')'
    }
}

@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.EditingBuffer

/**
 * A command that replaces the composition, or the selection when there is no composition, with [text],
 * marks the inserted text as the composition and moves the cursor according to [newCursorPosition].
 *
 * @param text The text to use
 * @param newCursorPosition The new cursor position, relative to the end of the text when positive
 * and to its start otherwise
 */
class SetComposingTextCommand(
    text: String,
    val newCursorPosition: Int
) : ResultCallback6 {

    val text: AnnotatedString = AnnotatedString(text)

    override fun onResult(buffer: EditingBuffer) {
        // A composition start of -1 means there is no composition, so the selection is replaced
        // instead.
        val oldComposition = buffer.compositionStart
        if (oldComposition != -1) {
            buffer.replace(oldComposition, buffer.compositionEnd, text.text)
            // Mark the inserted text as the composition.
            if (text.text.isNotEmpty()) {
                buffer.setComposition(oldComposition, oldComposition + text.text.length)
            }
        } else {
            val oldCursor = buffer.selectionStart
            buffer.replace(oldCursor, buffer.selectionEnd, text.text)
            // Mark the inserted text as the composition.
            if (text.text.isNotEmpty()) {
                buffer.setComposition(oldCursor, oldCursor + text.text.length)
            }
        }

        val start = buffer.selectionStart
        val end = buffer.selectionEnd
        // The cursor is -1 while a range is selected.
        val cursor = if (start == end) end else -1
        // Positive positions count from the end of the inserted text, the others from its start.
        val newCursorPosition = if (newCursorPosition > 0) {
            // With cursor at the end of the inserted text, 1 keeps it there and 2 moves one past;
            // for example end 5 and 3 gives 7.
            cursor + newCursorPosition - 1
        } else {
            // With 0 the cursor lands at the start of the inserted text; for example end 5, length
            // 3 and 0 gives 2.
            cursor + newCursorPosition - text.text.length
        }

        // Make sure the new cursor is inside the text.
        val coercedCursorPosition =
            newCursorPosition.coerceIn(0, buffer.length)
        buffer.setSelection(coercedCursorPosition, coercedCursorPosition)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        // Only the plain text is compared, so annotations do not affect equality or the hash.
        if (text.text != other.text.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='${text.text}', " +
                "newCursorPosition=$newCursorPosition)"
    }
}

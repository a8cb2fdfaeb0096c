/*
 * Reformats typed text into a slash-separated date mask taken from the edit text's placeholder,
 * then forwards the result to the delegate. lastText holds the last formatted value and is shared
 * with the caller. Input equal to that value, or empty input, is forwarded unchanged. Any other
 * input is reduced to digits and padded with placeholder letters. It is then written back with the
 * cursor moved past the slashes.
 */
package com.bellavia

import com.bellavia.ordering.ui.view.ChipotleDateEditText
import kotlin.jvm.internal.Ref

class DateTextWatcher(
    private val editText: ChipotleDateEditText,
    private val lastText: Ref.ObjectRef<String?>,
    private val delegate: TextChangedListener
) : TextChangedListener {

    override fun write(newValue: String) {
        val text = newValue
        val symbol = editText.placeHolder.replace("/", "").lowercase()
        val symLen = symbol.length

        if (text == lastText.element) {
            delegate.write(text)
            return
        }
        if (text.isEmpty()) {
            delegate.write(text)
            return
        }
        val clean = text.replace("""[^\d]""".toRegex(), "")
        // lastText must already hold a value here, or the non-null assertion throws.
        val cleanLast = lastText.element!!.replace("""[^\d]""".toRegex(), "")
        // The cursor moves one place further for each slash inserted before it
        var pos = clean.length
        // Example: digits "1203" run the loop for i=2 and i=4, so pos goes from 4 to 6.
        for (i in 2..minOf(clean.length, 5) step 2) pos++
        if (clean == cleanLast) pos--
        val padded = if (clean.length < symLen) {
            clean + symbol.substring(clean.length)
        } else clean
        // Only the first eight or four padded characters are used, so extra digits are dropped.
        lastText.element = if (symLen > 4) {
            String.format("%s/%s/%s", padded.substring(0, 2), padded.substring(2, 4), padded.substring(4, 8))
        } else {
            String.format("%s/%s", padded.substring(0, 2), padded.substring(2, 4))
        }
        if (pos < 0) pos = 0
        editText.setText(lastText.element)
        // The cursor is capped at the formatted text's length.
        editText.setSelection(if (pos >= lastText.element!!.length) lastText.element!!.length else pos)
        delegate.write(lastText.element!!)
    }
}
